/*
 * Receives the three outcomes of notification device registration and only writes each one to the
 * debug log; nothing is retried or shown to the user.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.tools.logging.Plank

class NotificationDeviceRegistrationListener : NautilusNotification.NotificationDeviceRegistrationResponseListener {

    /**
     * Logs the returned string, labelled as the device id.
     */
    override fun onSuccess(result: String) {
        Plank.dd("registerNotificationDevice success: device id = $result")
    }

    /**
     * API-level errors and thrown exceptions arrive through separate callbacks but are handled the
     * same way.
     */
    override fun onApiProcessFailure(error: NotificationApiError) {
        Plank.dd("registerNotificationDevice failure: error = $error")
    }

    override fun onFailure(exception: Exception) {
        Plank.dd("registerNotificationDevice failure: exception = $exception")
    }

}
