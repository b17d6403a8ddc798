/*
 * Registers a member together with a card, as a suspend helper that works on a
 * RegisterActivityViewModel's service, registration data and resultCode. The email and password
 * are saved to preferences before the call, so they are kept even when it fails. On the success
 * code it syncs the member, stores the hashed password, the response JSON and a partial member
 * record, and then sets isWithcard instead of resultCode.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils
import com.google.gson.Gson
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import java.net.ConnectException

/**
 * Must run inside a coroutine, and the context parameter supplies all of the state that is read
 * and written here.
 */
suspend fun registerMemberWithCard(password: String, email: String, context: RegisterActivityViewModel) {
    try {
        PreferenceUtils.setMailTemp(email)
        PreferenceUtils.setPassword(password)
        val result =
            context.apiService.registrationInfoWithCard(context.mRegisterInfo.createPart())
        if (TextUtils.equals("AO0000I", result.errCd)) {
            // The sync call finishes before anything else is stored in preferences.
            context.syncMemberInfoCRMtoEC(email, password, result.cardNo.toString())
            PreferenceUtils.setPasswordSha1(password)
            val jsonReponse = Gson().toJson(result)
            PreferenceUtils.setMemberInfo(jsonReponse)

            // Only seibt is set, so the other ResponeMemberInfo fields keep their defaults.
            val res = ResponeMemberInfo(
                seibt = context.mRegisterInfo.seibt?.toInt()
            )
            PreferenceUtils.setMemberInfoFull(res)
            context.isWithcard = true

        } else if (TextUtils.equals("AO0001I", result.errCd)) {
            // NEW_CARD carries the returned card number as its data.
            context.resultCode.value = Resource(Status.NEW_CARD, result.cardNo.toString())
        } else if (isChangeCard(result.errCd)) {
                // For these codes resultCode is not updated at all.
                Utils.sendBroadcastChangeCard()
        } else {
            context.resultCode.value = Resource(Status.ERROR, result.errCd, "register_with_card")
        }
    } catch (e: ConnectException) {
        context.resultCode.value = Resource(Status.ERROR_NETWORK)
    } catch (e: Exception) {
        context.resultCode.value = Resource(Status.ERROR_NETWORK)
    }
}
