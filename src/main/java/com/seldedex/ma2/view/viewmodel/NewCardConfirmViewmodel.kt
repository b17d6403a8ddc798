/*
 * Confirms a new membership card, then links it to the member account. confirmNewCard sends the
 * card number and PIN. On the success code it keeps the response and calls syncMemberInfoCRMtoEC
 * with the temporarily stored mail and password. That sync stores the card number, face tokens,
 * mail and salted password, and retries on some error codes and on exceptions using the shared
 * timeRetry counter. Outcomes reach the UI through resultCode; logout clears preferences and
 * cookies when the server answers "0".
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.request.ParamCertificateMember
import com.seldedex.ma2.api.model.request.ParamLinkMemberInfo
import com.seldedex.ma2.api.model.request.ParamLogout
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils

import kotlinx.coroutines.launch

class NewCardConfirmViewmodel : BaseViewmodel() {

    /**
     * Replaced by the certificateMember response only on code AO0000I; until then it is a default
     * instance.
     */
    var mConfirmCard =
        ResponeCertificateMember()
    /**
     * Counts failed link attempts across recursive retries; it is set back to zero when the error
     * is finally reported.
     */
    var timeRetry = 0

    fun confirmNewCard(cardNo: String, pincode: String) {
        viewModelScope.launch {
            try {
                // cardNo.toLong() throws for non-numeric input, and the catch below reports that
                // as ERROR_NETWORK.
                val jsonObject = apiService.certificateMember(
                    ParamCertificateMember(
                        pinCd = pincode, cardNo = cardNo.toLong()
                    ).createPart()
                )
                if (TextUtils.equals("AO0000I", jsonObject.errCd)) {
                    mConfirmCard = jsonObject
                    // Uses the card number returned by the server, not the typed one.
                    syncMemberInfoCRMtoEC(
                        PreferenceUtils.getMailTemp(),
                        PreferenceUtils.getPasswordTemp(),
                        jsonObject.cardNo.toString()
                    )
                } else if (TextUtils.equals("AO0001I", jsonObject.errCd)) {
                    // AO0001I is reported as NEW_CARD without keeping the response.
                    resultCode.value = Resource(Status.NEW_CARD)
                } else {
                    // Change-card codes send a broadcast and leave resultCode unchanged.
                    if (isChangeCard(jsonObject.errCd)) {
                        Utils.sendBroadcastChangeCard()
                    } else {
                        resultCode.value = Resource(
                            Status.ERROR, jsonObject.errCd, "member_authentication"
                        )
                    }
                }
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    suspend fun syncMemberInfoCRMtoEC(
        email: String,
        password: String,
        cardNo: String
    ) {
        val paramLinkMemberInfo = ParamLinkMemberInfo()
        paramLinkMemberInfo.password = password
        paramLinkMemberInfo.userId = email
        paramLinkMemberInfo.cardNo = cardNo
        paramLinkMemberInfo.statusCode = 2L

        // Starts a separate coroutine, so this suspend function returns before the request ends,
        // and failures are handled by the inner catch, not by confirmNewCard's.
        viewModelScope.launch {
            try {
                val responeLinkMemberInfo = apiService.linkMemberInfo(
                    paramLinkMemberInfo.createPart()
                )
                when {
                    TextUtils.equals("I0000", responeLinkMemberInfo.errCode) -> {
                        // A missing card number is stored as 0.
                        PreferenceUtils.setCardNo(responeLinkMemberInfo.cardNo?.toLong() ?: 0)
                        PreferenceUtils.setFaceToken(responeLinkMemberInfo.faceToken256.toString())
                        PreferenceUtils.setFaceTokenA256(responeLinkMemberInfo.faceTokenA256.toString())
                        PreferenceUtils.setFaceTokenAiv(responeLinkMemberInfo.faceTokenAiv.toString())
                        PreferenceUtils.setMailAdress(email)
                        // The stored password has the salt appended.
                        PreferenceUtils.setPassword(password + PreferenceUtils.getSalt())
                        resultCode.value = Resource(Status.SUCCESS)
                    }

                    // Example: with timeRetry at 0, the first E0003 makes it 1 and retries, the
                    // second makes it 2 and retries, the third makes it 3, which is above 2, so it
                    // resets and reports; three requests in all.
                    TextUtils.equals("E0003", responeLinkMemberInfo.errCode)
                            || TextUtils.equals("E9999", responeLinkMemberInfo.errCode) -> {
                        // Retry the sync until the retry count exceeds two, then report the error
                        timeRetry++
                        if (timeRetry > 2) {
                            timeRetry = 0
                            resultCode.value = Resource(
                                Status.ERROR, responeLinkMemberInfo.errCode,
                                "connect_member_info", responeLinkMemberInfo.comment
                            )
                        } else {
                            syncMemberInfoCRMtoEC(email, password, cardNo)
                        }
                    }

                    // EA999999 is reported the same way as any other unmatched code.
                    TextUtils.equals("EA999999", responeLinkMemberInfo.errCode) -> {
                        resultCode.value = Resource(
                            Status.ERROR, responeLinkMemberInfo.errCode,
                            "connect_member_info", responeLinkMemberInfo.comment
                        )
                    }

                    else -> {
                        resultCode.value = Resource(
                            Status.ERROR, responeLinkMemberInfo.errCode,
                            "connect_member_info", responeLinkMemberInfo.comment
                        )
                    }
                }

            } catch (e: Exception) {
                // Exceptions share the counter with the E0003 and E9999 retries, so mixed failures
                // add up toward the same limit.
                timeRetry++
                if (timeRetry > 2) {
                    timeRetry = 0
                    // Reports a localized message rather than a server code.
                    resultCode.value = Resource(
                        Status.ERROR, MAApplication.self()
                            .getString(R.string.error_cannot_sync_to_ec)
                    )
                } else {
                    syncMemberInfoCRMtoEC(email, password, cardNo)
                }
            }

        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                val jsonObject =  apiService.logout(ParamLogout().createPart())
                // Only "0" counts as success, and success sets no resultCode.
                if (jsonObject.errCode == "0") {
                    PreferenceUtils.logout()
                    com.seldedex.ma2.api.model.Utils.Utils.clearCookieLogout()
                } else {
                    resultCode.value = Resource(Status.ERROR, jsonObject.errCode, "Logout")
                }
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }
}
