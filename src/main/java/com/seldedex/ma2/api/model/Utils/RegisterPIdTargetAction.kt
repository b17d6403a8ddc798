/*
 * A no-argument function object. When called, it registers the given user's PId as a push target
 * and sets the push manage-code flag in PreferenceUtils on success. Failures leave the flag
 * unchanged.
 */
package com.seldedex.ma2.api.model.Utils

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.identify.data.NautilusUser
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.utils.PreferenceUtils

internal class RegisterPIdTargetAction(private val user: NautilusUser) : () -> Unit {

    override fun invoke() {
        NautilusNotification.registerPushTarget(
            RegistrationTarget.PId(user.pId),
            object : NautilusNotification.RegisterPushTargetResponseListener {
                override fun onApiProcessFailure(error: NotificationApiError) {}

                override fun onFailure(exception: Exception) {}

                override fun onSuccess(result: Unit) {
                    // This is the same flag the manage-code path sets, so a PId success is stored
                    // the same way.
                    PreferenceUtils.setSuccessRegisterPushManageCode(true)
                }
            })
    }
}
