/*
 * Calls login again to refresh the face tokens, card number and member profile kept in
 * preferences, and reports each stage through the inherited resultCode flow. getNewInfo sets
 * LOADING, logs in and stores the login fields, then fetches member info with the new token and
 * card number. A change-card code from either call stops the run at CHANGE_CARD. logout sends a
 * logout request and ignores its outcome.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamLoginRequest
import com.seldedex.ma2.api.model.request.ParamLogout
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import kotlinx.coroutines.launch

class CardReissueViewModel : BaseViewmodel() {

    fun getNewInfo() {
        viewModelScope.launch {
            try {
                resultCode.value = Resource(Status.LOADING)
                var login = apiService.login(ParamLoginRequest().createPart())
                if (isSuccessCallApi(login.errCode)) {
                    PreferenceUtils.setFaceToken(login.faceToken256.toString())
                    PreferenceUtils.setFaceTokenA256(login.faceTokenA256.toString())
                    PreferenceUtils.setFaceTokenAiv(login.faceTokenAiv.toString())
                    PreferenceUtils.setCertifyId(login.reserve5.toString())
                    // reserve1 defaults to "0" when null, and a non-numeric value throws here,
                    // which the catch below reports as ERROR_NETWORK.
                    PreferenceUtils.setCardNo((login.reserve1 ?: "0").toLong())
                    PreferenceUtils.setMemberNumber(login.reserve1 ?: "")
                    // When this returns false nothing more is published, so resultCode stays
                    // LOADING.
                    if (Utils.logoutWhenEmptyCardno()) {
                        var memberInfo = apiService.getMemberInfo(
                            ParamGetMemberInfo(
                                login.faceToken256,
                                (login.reserve1 ?: "0").toLong()
                            ).createPart()
                        )
                        // Checked before the success test, so a change-card code takes priority
                        // and ends the coroutine.
                        if (memberInfo.errCd.isChangeCard()) {
                            resultCode.value = Resource(Status.CHANGE_CARD)
                            return@launch
                        }
                        if (isSuccessCallApi(memberInfo.errCd)) {
                            val json = Gson().toJson(memberInfo)
                            PreferenceUtils.setMemberInfo(json)
                            PreferenceUtils.setMemberInfoFull(memberInfo)
                            resultCode.value = Resource(Status.SUCCESS)
                        } else {
                            // The "get_member_info" tag marks which call failed, unlike the login
                            // failure below, which also carries the server comment.
                            resultCode.value =
                                Resource(Status.ERROR, memberInfo.errCd, "get_member_info")
                        }
                    }
                } else {
                    if (login.errCode.isChangeCard()) {
                        resultCode.value = Resource(Status.CHANGE_CARD)
                        return@launch
                    }
                    resultCode.value =
                        Resource(Status.ERROR, login.errCode, "certification_member_face", login.comment)
                }
            } catch (e: Exception) {
                // Any exception from either call or from number parsing ends here and replaces
                // LOADING.
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                // Failures are swallowed and no status is published, so callers get no signal
                // either way.
                apiService.logout(ParamLogout().createPart())
            } catch (e: Exception) {
            }
        }
    }
}
