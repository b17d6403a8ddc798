/*
 * Handles the result of setting the manage code and external ID. On success it saves the flag and
 * logs in with the manage code if there is one. It then checks the prize coupon and starts the
 * push chain, registering the PId first and then the manage code through ManageCodePushListener.
 * Both failure paths only run the coupon check, so that check runs on every outcome.
 */
package com.seldedex.ma2.api.model.Utils

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.identify.IdentifyApiError
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.data.NautilusUser
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.utils.PreferenceUtils

internal class SetManageCodeListener(
    private val callback: Utils.InitManagerCodeCallback?,
    private val manageCode: String?
) : NautilusIdentify.SetManageCodeAndExternalIdListener {

    override fun onSuccess(result: Boolean) {
        PreferenceUtils.setSuccessRegisterManageCode(true)
        manageCode?.let { Utils.registerLogin(it) }
        Utils.checkInfoInitPrizeCoupon(callback)

        // Register the current user's PId first; the manage code follows once that succeeds
        val user: NautilusUser? = NautilusIdentify.currentUser
        NautilusNotification.registerPushTarget(
            RegistrationTarget.PId(user?.pId.toString()),
            ManageCodePushListener(manageCode)
        )
    }

    override fun onApiProcessFailure(error: IdentifyApiError) {
        Utils.checkInfoInitPrizeCoupon(callback)
    }

    override fun onFailure(exception: Exception) {
        Utils.checkInfoInitPrizeCoupon(callback)
    }
}
