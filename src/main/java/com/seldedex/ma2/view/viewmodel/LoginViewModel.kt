/*
 * Handles mail-and-password sign-in and reports each outcome through the resultCode state flow.
 * login posts LOADING, calls the login service, wipes the previous credentials and stores the new
 * tokens, card and account values in preferences. It then calls getMemberInfo in the same
 * coroutine, which caches the member data and posts SUCCESS, NEW_CARD or ERROR. Any exception on
 * this path is posted as ERROR_NETWORK. clearDataOldWhenFirstSetupApp separately empties three
 * local database tables.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.RetrofitApiCRM
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamLoginRequest
import com.seldedex.ma2.api.model.service.CRMApiService
import com.seldedex.ma2.db.DailyLimitDao
import com.seldedex.ma2.db.DatabaseUtils
import com.seldedex.ma2.db.HistoryScanDao
import com.seldedex.ma2.db.TakeoutAccessDao
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.net.ConnectException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginViewModel(var retrofitApi: RetrofitApi = RetrofitApi(),
                     var apiServiceCRM: CRMApiService = RetrofitApiCRM.getInstace().retrofitServiceCRM) : ViewModel() {

    var FLAG_NEW ="1"

    /**
     * Observers read only the latest Resource, because every outcome replaces the value rather
     * than queuing it.
     */
    var resultCode = MutableStateFlow(Resource())

    /**
     * These DAOs come from the DatabaseUtils singleton when the view model is built, and `!!`
     * throws there if no instance exists yet.
     */
    private val historyScanDao: HistoryScanDao = DatabaseUtils.getInstance()!!.HistoryScanDao()
    private  val takeoutAccessDao: TakeoutAccessDao = DatabaseUtils.getInstance()!!.TakeoutAccessDao()

    private  val dailyLimitDao: DailyLimitDao = DatabaseUtils.getInstance()!!.DailyLimit()

    /**
     * Runs only when Utils.logoutWhenEmptyCardno() returns true; otherwise resultCode keeps
     * whatever value it already had.
     */
    suspend fun getMemberInfo(faceToken: String?, cardNo: String?, adNewFlg: String?) {
        if(Utils.logoutWhenEmptyCardno()){
            // parseLong throws NumberFormatException for a null or non-numeric card, which login
            // reports as ERROR_NETWORK.
            var param =ParamGetMemberInfo(faceToken256 = faceToken,cardNo = java.lang.Long.parseLong(cardNo))
            val result: ResponeMemberInfo = retrofitApi.retrofitService.getMemberInfo(param.createPart())

            if (TextUtils.equals("AO0000I", result.errCd)) {
                PreferenceUtils.setMemberInfo(Gson().toJson(result))
                PreferenceUtils.setMemberInfoFull(result)
                GA.setUpUserInfo()
                GA.logEventClickButtonAllowNotification()
                resultCode.value = Resource(Status.SUCCESS)
            }else{
                // Change-card codes only send a broadcast and leave resultCode untouched, so after
                // login it still reads LOADING.
                if(result.errCd.isChangeCard()){
                    com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                }else  if (TextUtils.equals("AO0001I", result.errCd)) {
                    // NEW_CARD carries the card number returned by the server as text.
                    resultCode.value = Resource(Status.NEW_CARD,result.cardNo.toString() )
                } else {
                    resultCode.value = Resource(Status.ERROR, result.errCd,"get_member_info")
                }
            }

        }
    }

    fun login(mail: String, password: String) {
        resultCode.value = Resource(Status.LOADING)

        viewModelScope.launch {
            try {
                var param = ParamLoginRequest( mailAddress = mail, password = password)
                val result = retrofitApi.retrofitService.login(param.createPart())
                // errCd が I0000でログイン成功。それ以外はログイン失敗
                var iLoginFailure = !TextUtils.equals("I0000", result.errCode)
                if (iLoginFailure) {
                    resultCode.value =
                        Resource(Status.ERROR, result.errCode, "certification_member_face", result.comment)
                } else {
                    // Cookies and old preference values are cleared before the new values are
                    // written, so no token from a previous account is left behind.
                    Utils.clearCookieLogout()

                    clearOldData()
                    PreferenceUtils.setFaceToken(result.faceToken256.toString())
                    PreferenceUtils.setFaceTokenA256(result.faceTokenA256.toString())
                    PreferenceUtils.setFaceTokenAiv(result.faceTokenAiv.toString())

                    PreferenceUtils.setCertifyId( result.reserve5.toString())
                    // When reserve1 is null, the card number becomes 0 and the member number
                    // becomes an empty string.
                    PreferenceUtils.setCardNo((result.reserve1?: "0").toLong())
                    PreferenceUtils.setMemberNumber(result.reserve1?: "")
                    PreferenceUtils.setMailAdress(mail)
                    PreferenceUtils.setPassword(password)
                    PreferenceUtils.setPasswordSha1(password)

                    PreferenceUtils.setHasShowLabel(true)
                    GA.logEventLogin()
                    // SUCCESS is posted only inside getMemberInfo, so a successful login alone
                    // never posts SUCCESS.
                    getMemberInfo(result.faceToken256.toString(),result.reserve1?: "0",result.adnewflg)
                    // Reads back the card number just stored, so it must run after setCardNo.
                    Utils.initManagerCode(mail, PreferenceUtils.getCardNo().toString())
                }

            }catch (e:ConnectException)
            {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
            catch (e: Exception) {
                // Parse failures and server errors are reported the same as network failures.
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }
    /**
     * Card and member numbers are not reset here; login overwrites them right afterwards.
     */
    fun clearOldData() {
        PreferenceUtils.setFaceToken("")
        PreferenceUtils.setFaceTokenA256("")
        PreferenceUtils.setFaceTokenAiv("")
        PreferenceUtils.setCertifyId("")
        PreferenceUtils.setMailAdress("")
        PreferenceUtils.setPassword("")
        PreferenceUtils.setPasswordSha1("")
        PreferenceUtils.setPasswordForCredential("")
    }
   fun clearDataOldWhenFirstSetupApp(){
       viewModelScope.launch {
           try {
               // The deletes run in this order. A failure skips the rest, and the error is dropped
               // without any change to resultCode.
               historyScanDao.deleteHistoryScan()
               takeoutAccessDao.deleteTableTakeout()
               dailyLimitDao.deleteDailyLimit()
           }catch (ex:Exception){

           }
       }

    }
}
