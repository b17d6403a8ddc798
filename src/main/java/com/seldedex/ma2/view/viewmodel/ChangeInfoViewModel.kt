/*
 * Loads the signed-in member's stored record, resolves the names of up to three favorite shops,
 * and sends member-info changes to the server, publishing progress as Resource values on state
 * flows. A full change runs checkMailAddress, then registrationInfo, then syncMemberInfoCRMtoEC,
 * each starting its own coroutine on viewModelScope. registrationInfo sends mParamMemberChange,
 * which getMemberInfo fills from stored preferences, so getMemberInfo has to run first. resultCode
 * and apiService are inherited from BaseViewmodel and shared by most methods; updateMyInfo and
 * getMemberInfoEditMySize report on flows of their own.
 */
package com.seldedex.ma2.view.viewmodel

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.RetrofitApiCRM
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamChangeInfo
import com.seldedex.ma2.api.model.request.ParamCheckMailAddress
import com.seldedex.ma2.api.model.request.ParamCheckValidTokenRequest
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamLinkMemberInfo
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.api.model.service.CRMApiService
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.shop.ShopApiError
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.net.ConnectException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChangeInfoViewModel(var apiServiceCRM: CRMApiService = RetrofitApiCRM.getInstace().retrofitServiceCRM) : BaseViewmodel() {

    /**
     * Counts failed link attempts in syncMemberInfoCRMtoEC across its recursive retries; it goes
     * back to 0 once it passes 2.
     */
    var timeRetry = 0
    /**
     * Member record shown to the UI. getMemberInfo fills it from preferences, getFavoriteShop
     * replaces it with copies that carry shop names, and getMemberInfoEditMySize replaces it with
     * the server response.
     */
    var mMemberInfo = MutableStateFlow(ResponeMemberInfo())
    /**
     * Progress of getMemberInfoEditMySize only. It starts as NOTHING so collectors can tell that
     * no request has run yet.
     */
    var resultResponse = MutableStateFlow(Resource(Status.NOTHING))
    /**
     * Progress of updateMyInfo only, kept apart from resultCode.
     */
    var resultResponseListenerUpdate = MutableStateFlow(Resource())
    /**
     * Request body for registrationInfo, also read by logEventFavoriteShop. Until getMemberInfo
     * builds it from stored data, it holds a default ParamChangeInfo.
     */
    var mParamMemberChange = ParamChangeInfo()

    fun getMemberInfo() {
        viewModelScope.launch {
            try {
                mMemberInfo.value = PreferenceUtils.getMemberInfoFull()
                // A stored record whose errCd is not AO0000I is reported as an error, but loading
                // carries on.
                if (!TextUtils.equals(mMemberInfo.value?.errCd, "AO0000I")) {
                    resultCode.value = Resource(Status.ERROR, mMemberInfo.value?.errCd, "change_member_info")
                }

                // A null store code becomes the text "null" through the string template, so all
                // three array entries are non-null strings.
                val shopCdFirst = "${PreferenceUtils.getMemberInfoFull()?.myStoreCd1}"
                val shopCdSecond = "${PreferenceUtils.getMemberInfoFull()?.myStoreCd2}"
                val shopCdThird = "${PreferenceUtils.getMemberInfoFull()?.myStoreCd3}"
                var cdShop = arrayOf(shopCdFirst, shopCdSecond, shopCdThird)
                getFavoriteShop(cdShop)
                // With nothing stored, the !! throws, and the catch below reports that as
                // ERROR_NETWORK.
                mParamMemberChange = PreferenceUtils.getMemberInfoFull()!!.toParamChangeInfo()

            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)

            }
        }
    }

    suspend fun getFavoriteShop(cdShop : Array<String>) {
        try {
            // A missing last location makes the !! throw; the catch swallows it, and no shop names
            // are set.
            NautilusShop.searchShop(0, 2, NautilusApp.getLatestLocation()!!, null, 500, null, null, null, null, cdShop.toList(), null, object : NautilusShop.ShopListResponseListener {
                override fun onSuccess(result: List<Shop>) {
                    // Names are taken in the order searchShop returns results.
                    var value = mMemberInfo.value.copy()
                    // With fewer than three results, the index past the end throws here. Names set
                    // before that point are kept. Each name goes out in a new copy, as the state flow
                    // drops a value equal to the one it holds.
                    try{
                        value.favoriteStore1 = result[0].shopName
                        mMemberInfo.value = value.copy()
                        value.favoriteStore2 = result[1].shopName
                        mMemberInfo.value = value.copy()
                        value.favoriteStore3 = result[2].shopName
                        mMemberInfo.value = value
                    }catch (e : Exception){}

                }

                // Failures are ignored, so the member record keeps whatever shop names it already
                // had.
                override fun onFailure(exception: Exception) {

                }

                override fun onApiProcessFailure(error: ShopApiError) {

                }
            })
        } catch (e: Exception) {
        }
    }

    suspend fun checkValidToken(apiService: ApiService, apiServiceCRM: CRMApiService) {
        try {
            val mLinkParams = ParamCheckValidTokenRequest(PreferenceUtils.getFaceToken())
            val result = apiService.checkValidToken(mLinkParams.createPart())
            when (result.errCode) {
                "I0000" -> {
                }
                "EA000737" -> {
                }
                "EA000738" -> {
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Codes "0" and AO0003E log the user out. AO0001I and any other code change nothing.
     */
    suspend fun checkMemberError(apiService: ApiService, apiServiceCRM: CRMApiService, memberInfo: ResponeMemberInfo) {
        when (memberInfo.errCd) {
            "AO0001I" -> {
            }
            "0" -> {
                PreferenceUtils.logout()
            }
            "AO0003E" -> {
                PreferenceUtils.logout()
            }
        }
    }

    fun registrationInfo(context: Context, isChangeFavoriteShop: Boolean, mySalt : String) {
        viewModelScope.launch {
            try {
                resultCode.value = Resource(Status.LOADING)
                // Utils.checValidToken gives a pair: a flag for whether the token is valid, and
                // the Resource to publish when it is not.
                val resultCheck = Utils.checValidToken(apiService)
                if (!resultCheck.first) {
                    // Assigned through the BaseViewmodel setter so a RESET_PASSWORD also reaches
                    // errorReset, while collectors keep the same flow.
                    resultCode = resultCode.apply { value = resultCheck.second }
                    return@launch
                }

                // Unlike updateMyInfo, this path passes the body through dataCleaningMySize before
                // sending it.
                val result = apiService.changeParamInfo(com.seldedex.ma2.utils.Utils.dataCleaningMySize(context, mParamMemberChange).createPart())
                if (TextUtils.equals(result.errCd, "AO0000I")) {
                    // A successful change goes on to link the member info, with status 1, the
                    // stored SHA-1 password and the stored card number. A null email1 is sent as
                    // the text "null".
                    syncMemberInfoCRMtoEC("${mParamMemberChange.email1}", PreferenceUtils.getPasswordSha1(), "${PreferenceUtils.getCardNo()}", 1, isChangeFavoriteShop, mySalt)

                } else if (TextUtils.equals(result.errCd, "AO0001I")) {
                    // AO0001I is reported as NEW_CARD rather than as an error.
                    resultCode.value = Resource(Status.NEW_CARD)
                } else {
                    resultCode.value = Resource(Status.ERROR, result.errCd, "change_member_info")
                }
            } catch (e: ConnectException) {
                // A ConnectException and any other exception both end as ERROR_NETWORK.
                resultCode.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    fun checkMailAddress(context: Context, email: String, cardNo : String = "", isChangeFavoriteShop: Boolean, mySalt : String) {
        // LOADING is set synchronously, before the coroutine starts.
        resultCode.value = Resource(Status.LOADING)
        val paramsCheckUserName = ParamCheckMailAddress()
        paramsCheckUserName.mailAddress = email
        paramsCheckUserName.cardNo = cardNo
        // The address is stored as the temporary mail before the server check, so it stays stored
        // even if the check rejects it.
        PreferenceUtils.setMailTemp(email)
        viewModelScope.launch {
            try {
                val result = apiService.checkMailAddress(paramsCheckUserName.createPart())
                // Only the exact text "TRUE" passes; TextUtils.equals is case-sensitive.
                if (TextUtils.equals("TRUE", result.checkResult)) {
                    // registrationInfo starts its own coroutine, so this one finishes at once.
                    registrationInfo(context, isChangeFavoriteShop, mySalt)
                } else {
                    // A rejected address is reported with the code mail_address_exits on
                    // resultCode.
                    resultCode.value = Resource(Status.ERROR, "mail_address_exits", "", "")

                }
            } catch (e: ConnectException) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Sends the given body unchanged and reports on resultResponseListenerUpdate.
     */
    fun updateMyInfo(paramChangeInfo: ParamChangeInfo) {
        viewModelScope.launch {
            resultResponseListenerUpdate.value = Resource(Status.LOADING)
            try {
                val resultCheck = Utils.checValidToken(apiService)
                if (!resultCheck.first) {
                    resultCode = resultCode.apply { value = resultCheck.second }
                    // A RESET_PASSWORD result goes to resultCode only. Every other token failure
                    // also reaches the listener flow, so its collectors stop waiting.
                    if (resultCheck.second.status != Status.RESET_PASSWORD) {
                        resultResponseListenerUpdate.value = resultCheck.second
                    }
                    return@launch
                }
                val result = apiService.changeParamInfo(paramChangeInfo.createPart())
                if (TextUtils.equals(result.errCd, "AO0000I")) {
                    resultResponseListenerUpdate.value = Resource(Status.SUCCESS)
                } else {
                    resultResponseListenerUpdate.value = Resource(Status.ERROR, result.errCd, "change_member_info")
                }
            } catch (e: ConnectException) {
                resultResponseListenerUpdate.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultResponseListenerUpdate.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Passing false for isNeedCheckToken skips the token check.
     */
    fun getMemberInfoEditMySize(paramChangeInfo: ParamGetMemberInfo, isNeedCheckToken : Boolean = true) {
        viewModelScope.launch {
            try {
                resultResponse.value = Resource(Status.LOADING)
                if(isNeedCheckToken){
                    val resultCheck = Utils.checValidToken(apiService)

                    if (!resultCheck.first) {
                        resultCode = resultCode.apply { value = resultCheck.second }
                        return@launch
                    }
                }
                    // When this returns false, the method stops with resultResponse still LOADING.
                    if(!Utils.logoutWhenEmptyCardno()) return@launch
                    val result = apiService.getMemberInfo(paramChangeInfo.createPart())
                    when (result.errCd) {
                        "AO0000I" -> {
                            resultResponse.value = Resource(Status.SUCCESS)
                            mMemberInfo.value = result
                            // A successful fetch updates both the live record and the stored copy,
                            // so a later getMemberInfo reads the new data.
                            PreferenceUtils.setMemberInfoFull(result)
                        }
                        "AO0001I" -> {
                            // The card number from the response is carried as the Resource's
                            // second argument.
                            resultResponse.value = Resource(Status.NEW_CARD, "${result.cardNo}")
                        }
                        "AO0006E" -> {
                            // AO0006E only sends the change-card broadcast; resultResponse stays
                            // LOADING.
                            com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                        }
                        else -> {
                            resultResponse.value = Resource(Status.ERROR, result.errCd, "get_member_info")
                        }
                    }
            } catch (e: ConnectException) {
                resultResponse.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultResponse.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    fun syncMemberInfoCRMtoEC(email: String, password: String, cardNo: String, statuscode: Int = 0, isChangeFavoriteShop: Boolean, mySalt : String) {
        var paramLinkMemberInfo = ParamLinkMemberInfo()
        // The request is built only from statusCode 1 and the stored face token. The email,
        // password and card number arguments are used only after a successful link.
        paramLinkMemberInfo.statusCode = 1
        paramLinkMemberInfo.faceToken256 = PreferenceUtils.getFaceToken()
        viewModelScope.launch {
            try {
                val result = apiService.linkMemberInfo(paramLinkMemberInfo.createPart())
                if (TextUtils.equals("I0000", result.errCode)) {
                    // SUCCESS is published before the returned tokens and credentials are stored.
                    resultCode.value = Resource(Status.SUCCESS)
                    // A null card number is stored as 0.
                    PreferenceUtils.setCardNo(result.cardNo?.toLong() ?: 0)
                    PreferenceUtils.setFaceToken("${result.faceToken256}")
                    PreferenceUtils.setFaceTokenA256("${result.faceTokenA256}")
                    PreferenceUtils.setFaceTokenAiv("${result.faceTokenAiv}")
                    PreferenceUtils.setMailAdress(email)
                    // The password is stored with mySalt appended to it.
                    PreferenceUtils.setPassword(password+mySalt)
                    if (isChangeFavoriteShop){
                        logEventFavoriteShop(mParamMemberChange)
                    }
                    Utils.getInfoMember(apiService,resultCode,true)
                    Utils.initManagerCode(email, "${result.cardNo}")

                } else if (TextUtils.equals("E0003", result.errCode) || TextUtils.equals("E9999", result.errCode)) {
                    // Worked count from 0: the first and second failures raise timeRetry to 1 and
                    // 2 and retry at once, with no delay. The third raises it to 3, which resets
                    // it to 0 and publishes the error, so there are three attempts in all.
                    timeRetry += 1
                    if (timeRetry > 2) {
                        timeRetry = 0
                        resultCode.value = Resource(Status.ERROR, result.errCode, "connect_member_info", result.comment)
                    } else {
                        if(TextUtils.equals("EA999999", result.errCode)){
                            resultCode.value = Resource(Status.ERROR, result.errCode, "connect_member_info", result.comment)
                        }else{
                            syncMemberInfoCRMtoEC(email, password, cardNo, 1, isChangeFavoriteShop, mySalt)
                        }
                    }
                } else {
                    // Any other code fails at once, without a retry, and passes the server comment
                    // along.
                    resultCode.value = Resource(Status.ERROR, result.errCode, "connect_member_info", result.comment)
                }
            } catch (e: TimeoutException) {
                // A timeout counts toward the same limit as the retryable error codes.
                timeRetry += 1
                if (timeRetry > 2) {
                    timeRetry = 0
                    resultCode.value = Resource(Status.ERROR_NETWORK)
                } else {
                    syncMemberInfoCRMtoEC(email, password, cardNo, 1, isChangeFavoriteShop, mySalt)
                }
            } catch (e: Exception) {
                // Other exceptions, including one thrown while storing a successful result, also
                // lead to a retry.
                timeRetry += 1
                if (timeRetry > 2) {
                    timeRetry = 0
                    resultCode.value = Resource(Status.ERROR_NETWORK)
                } else {
                    syncMemberInfoCRMtoEC(email, password, cardNo, 1, isChangeFavoriteShop, mySalt)
                }
            }
        }
    }

    /**
     * Joins the non-empty store codes with ", ". For example, codes "A", "" and "C" give "A, C". A
     * null first code appears as the text "null".
     */
    fun logEventFavoriteShop(paramChangeInfo: ParamChangeInfo) {
        var shopCdList = "${paramChangeInfo.myStoreCd1}"

        if (!paramChangeInfo.myStoreCd2.isNullOrEmpty()){
            shopCdList += ", ${paramChangeInfo.myStoreCd2}"
        }

        if (!paramChangeInfo.myStoreCd3.isNullOrEmpty()){
            shopCdList += ", ${paramChangeInfo.myStoreCd3}"
        }

        // The event is logged only when the joined text is non-empty.
        if (shopCdList.isNotEmpty()) {
            GA.logEventRegisterFavoriteShope(shopCdList)
        }
    }
}
