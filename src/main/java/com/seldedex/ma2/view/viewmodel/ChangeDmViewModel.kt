/*
 * Fetches the member's record, keeps it as an editable change object, and later sends that object
 * back to save the member's settings. updateDm sends whatever mParamChangeInfo holds, which only a
 * successful getMemberInfo fills, so the fetch must succeed first or the default ParamChangeInfo
 * is sent. Both methods run on viewModelScope and report only through resultCode: errCd "AO0000I"
 * becomes SUCCESS, "AO0001I" becomes NEW_CARD, other codes become ERROR, and any exception becomes
 * ERROR_NETWORK.
 */
package com.seldedex.ma2.view.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamChangeInfo
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.ConnectException

class ChangeDmViewModel:BaseViewmodel() {

    /**
     * Last fetched response, replaced on every getMemberInfo call whatever its errCd.
     */
    var mResponeMemberInfo = ResponeMemberInfo()
    var mParamChangeInfo = ParamChangeInfo()

    fun getMemberInfo(){
        viewModelScope.launch {
            resultCode.value = Resource(Status.LOADING)
            try {
                // When this check returns false nothing further is posted, so resultCode stays at
                // LOADING.
                if (Utils.logoutWhenEmptyCardno()) {
                    val body = ParamGetMemberInfo().createPart()

                    mResponeMemberInfo = apiService.getMemberInfo(body!!)
                    if (mResponeMemberInfo.errCd == "AO0000I") {
                        resultCode.value = Resource(Status.SUCCESS)
                        // Copied only on success, so a failed fetch keeps the previous editable
                        // values.
                        mParamChangeInfo = mResponeMemberInfo.toParamChangeInfo()
                        PreferenceUtils.setMemberInfoFull(mResponeMemberInfo)

                    } else if (mResponeMemberInfo.errCd == "AO0001I") {
                        resultCode.value = Resource(Status.NEW_CARD)
                    } else if (mResponeMemberInfo.errCd?.isChangeCard() == true) {
                        // Change-card codes broadcast instead of posting a status, leaving
                        // resultCode at LOADING.
                        com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                    } else {
                        resultCode.value = Resource(
                            Status.ERROR,
                            mResponeMemberInfo.errCd,
                            "get_member_info"
                        )
                    }
                }

            }
            catch (e: ConnectException) {

                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
            catch (e: Exception) {
                // A thrown null check on body, a parse failure and a dropped connection all look
                // the same to observers.
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }

    }


    fun updateDm(context: Context){
        // Unlike getMemberInfo, no LOADING status is posted before this request.
        viewModelScope.launch{
            try{
                // The access token is checked before the change is sent
                val resultAuth = Utils.checValidToken(apiService)
                if (!resultAuth.first) {
                    // Assigned through the BaseViewmodel setter so a RESET_PASSWORD also reaches
                    // errorReset, while collectors keep the same flow.
                    resultCode = resultCode.apply { value = resultAuth.second }
                } else {
                    val body = com.seldedex.ma2.utils.Utils.dataCleaningMySize(context, mParamChangeInfo).createPart()
                    val mChangeInfo = apiService.changeParamInfo(body!!)
                    if (mChangeInfo.errCd == "AO0000I") {
                        resultCode.value = Resource(Status.SUCCESS)
                        // Elvis binds tighter than ==, so a null flag counts as 1: null or 1 gives
                        // "1", and any other value such as 0 gives "0". The same rule applies to
                        // the email flag on the next line.
                        GA.mFirebaseAnalytics.setUserProperty("dm_optin_flag",(if(mParamChangeInfo.dmpostFlg?:1==1) 1 else 0).toString())
                        GA.mFirebaseAnalytics.setUserProperty("email_optin_flag",(if(mParamChangeInfo.email1SndFlg?:1==1) 1 else 0).toString())
                    } else if (mChangeInfo.errCd == "AO0001I") {
                        resultCode.value = Resource(Status.NEW_CARD)
                    } else {
                        resultCode.value = Resource(
                            Status.ERROR,
                            mChangeInfo.errCd,
                            "change_member_info"
                        )
                    }
                }

            }
            catch (e: ConnectException) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
            catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }
}
