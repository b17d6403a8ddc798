/*
 * Holds the state for a member lookup and certification screen, plus a count kept for each date in
 * a local database. Search outcomes go to resultCode and certification outcomes go to
 * resultCodeCertificate, both as Resource values in StateFlows the UI can collect. The count moves
 * from dailyLimitDao through checkLitMitFind into remainingLimit, which callers read through
 * getRemainingLimit. initLitMit inserts a zero row for a date when none exists, so later reads and
 * updates find a row.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.model.model.CardNoSearchInfo
import com.seldedex.ma2.api.model.request.ParamCertificateMember
import com.seldedex.ma2.api.model.request.ParamSearchMember
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.api.model.response.ResponseSearchMember
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.db.DailyLimit
import com.seldedex.ma2.db.DailyLimitDao
import com.seldedex.ma2.db.DatabaseUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import java.net.ConnectException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FindMemberViewModel @JvmOverloads constructor(
    var apiService: ApiService = RetrofitApi.getInstance().retrofitService,
) : ViewModel() {
    /**
     * Tracks the member search; findMemberInfo sets it to LOADING before the request starts.
     */
    var resultCode = MutableStateFlow(Resource())
    var resultCodeCertificate = MutableStateFlow(Resource())
    var mMemberInfo: ResponseSearchMember = ResponseSearchMember()
    var mMemberInfomation: ResponeCertificateMember = ResponeCertificateMember()
    var isCertification: Boolean = false
    var mCardNoList: List<CardNoSearchInfo> = emptyList()
    /**
     * Taken once at construction from the DatabaseUtils singleton, while initLitMit fetches its
     * own DAO instead.
     */
    var dailyLimitDao: DailyLimitDao = DatabaseUtils.getInstance()!!.DailyLimit()
    var dailyLimit: DailyLimit? = null
    var isFirstCheckLastRemainingLimit: Boolean = false
    /**
     * Captured once when the view model is built, formatted as yyyy-MM-dd with the device locale,
     * so it does not roll over at midnight.
     */
    var currentDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    private val remainingLimit: MutableLiveData<Int> = MutableLiveData()

    /**
     * Exposes the count as read-only LiveData, so only setRemainingLimit can change it.
     */
    val getRemainingLimit: LiveData<Int>
        get() = remainingLimit

    fun setRemainingLimit(remainingLimitValue: Int) {
        // LiveData setValue must run on the main thread; the viewModelScope coroutines that call
        // this run there by default.
        remainingLimit.value = remainingLimitValue
    }

    /**
     * init Lit Mit
     */
    fun initLitMit(date: String) {
        viewModelScope.launch {
            try {
                // Creates the record for the given date if there is none yet
                val dao = DatabaseUtils.getInstance()!!.DailyLimit()
                // Inserts only when the date is missing, so an existing count is never reset to
                // zero.
                if (dao.getDailyLimit(date) == null) {
                    dao.insertDailyLimit(DailyLimit(date = date, limit = 0))
                }
            } catch (e: Exception) {
            }
        }
    }

    fun checkLitMitFind(data: String) {
        viewModelScope.launch {
            try {
                // The fetched row is also kept in the dailyLimit field for other code to read.
                dailyLimit = dailyLimitDao.getDailyLimit(data)
                if (dailyLimit != null) {
                    if (dailyLimit!!.limit != null) {
                        // Clamps negatives to zero, so a stored -2 gives 0 and a stored 5 gives 5;
                        // a row with a null limit leaves remainingLimit unchanged.
                        var limitValue =
                            if (dailyLimit!!.limit!! > 0) dailyLimit!!.limit!! else 0
                        setRemainingLimit(limitValue)
                    }
                } else {
                    // A missing row counts as zero.
                    setRemainingLimit(0)

                }
            } catch (e: Exception) {
            }
        }
    }


    internal fun updateLitMitFind(dateValue: String, litMitValue: Int) {
        viewModelScope.launch {
            try {
                dailyLimitDao.updateDailyLimit(dateValue, litMitValue)
            } catch (e: Exception) {
            }

        }
    }

    internal fun checkLastFind() {
        // Needs remainingLimit to hold a value already, so checkLitMitFind or setRemainingLimit
        // must run first; the flag is only set here, never cleared.
        if (remainingLimit.value!! >= 9) {
            isFirstCheckLastRemainingLimit = true
        }
    }

    fun findMemberInfo(birthday: Long, number: String) {
        // Set before the coroutine launches, so observers see the loading state at once.
        resultCode.value = Resource(Status.LOADING)
        viewModelScope.launch {
            // The search, the card ordering and the daily-limit bookkeeping are in
            // FindMemberViewModelFindMemberInfo.kt.
            findMemberInfo(ParamSearchMember(), birthday, number)
        }
    }


    /**
     * Xác thực thành viên
     *
     * @param cardNo   (số thẻ)
     * @param telNo    (Số điện thoại do người dùng nhập)
     * @param birthday (ngày sinh)
     */
    fun certificateMember(cardNo: String, telNo: String, birthday: Long) {
        viewModelScope.launch {
            try {
                val params = ParamCertificateMember(
                    cardNo = java.lang.Long.valueOf(cardNo),
                    telNo = telNo,
                    brtYmd = birthday
                )
                val response = apiService.certificateMember(params.createPart())
                // The first matching code marks the member certified and stores the response.
                if (TextUtils.equals("AO0000I", response.errCd)) {
                    isCertification = true
                    mMemberInfomation = response
                    resultCodeCertificate.value = Resource(Status.SUCCESS)
                } else {
                    if (TextUtils.equals("AO0001I", response.errCd)) {
                        mMemberInfomation = response
                        // The second code keeps the response and passes its card number with
                        // NEW_CARD, leaving isCertification as it was.
                        resultCodeCertificate.value = Resource(
                            Status.NEW_CARD,
                            response.cardNo.toString()
                        )
                    } else {
                        // Any other code clears certification and reports errCd with a tag naming
                        // the step.
                        isCertification = false
                        resultCodeCertificate.value =
                            Resource(Status.ERROR, response.errCd, "member_authentication")


                    }
                }

            } catch (e: ConnectException) {
                // Caught before the general Exception handler, so a connection failure reports
                // ERROR_NETWORK without extra text.
                resultCodeCertificate.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCodeCertificate.value =
                    Resource(Status.ERROR_NETWORK, e.toString())
            }
        }
    }

}
