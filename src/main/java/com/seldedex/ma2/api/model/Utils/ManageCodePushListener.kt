/*
 * Registers a second push target once a first registration succeeds. On success it registers the
 * stored manage code as a push target. Only when that inner call succeeds does it set the push
 * manage-code flag in PreferenceUtils. Failures at either step are ignored, so the flag keeps its
 * earlier value.
 */
package com.seldedex.ma2.api.model.Utils

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.utils.PreferenceUtils

internal class ManageCodePushListener(private val manageCode: String?) :
    NautilusNotification.RegisterPushTargetResponseListener {
    override fun onSuccess(result: Unit) {
        NautilusNotification.registerPushTarget(
            RegistrationTarget.ManageCode(
                manageCode.toString()
            ),  object : NautilusNotification.RegisterPushTargetResponseListener {
                override fun onSuccess(result: Unit) {
                    PreferenceUtils.setSuccessRegisterPushManageCode(true)
                }

                override fun onApiProcessFailure(error: NotificationApiError) {
                }

                override fun onFailure(exception: Exception) {
                }
            }
        )
    }

    /**
     * Nothing happens here, so the manage code is not registered when the first registration
     * fails.
     */
    override fun onApiProcessFailure(error: NotificationApiError) {
    }

    override fun onFailure(exception: Exception) {
    }
}
