/*
 * Adapts a listener to a function type, forwarding each API error it receives to
 * onApiProcessFailure.
 */
package com.seldedex.ma2.notification

internal class ApiProcessFailureHandler constructor(private val responseListener : NautilusNotification.BaseNotificationResponseListener<*>) : (NotificationApiError) -> Unit {
    override fun invoke(err: NotificationApiError) {
        responseListener.onApiProcessFailure(err)
    }

}
