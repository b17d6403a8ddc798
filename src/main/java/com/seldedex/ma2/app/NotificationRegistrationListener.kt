/*
 * Handles the result of registering the device for notifications by passing a message to Plank.d.
 * On success the message carries the returned device id string, on API failure the error object,
 * and on failure the exception.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.tools.logging.Plank

/**
 * デバイス登録リスナー
 */
class NotificationRegistrationListener : NautilusNotification.NotificationDeviceRegistrationResponseListener {
    override fun onSuccess(result: String) {
        Plank.d("registerNotificationDevice success: device id = $result")
    }

    override fun onApiProcessFailure(error: NotificationApiError) {
        Plank.d("registerNotificationDevice failure: error = $error")
    }

    override fun onFailure(exception: Exception) {
        Plank.d("registerNotificationDevice failure: exception = $exception")
    }
}
