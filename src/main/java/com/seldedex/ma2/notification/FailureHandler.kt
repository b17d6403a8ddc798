/*
 * Wraps a listener as an (Exception) -> Unit function that hands each exception to its onFailure.
 */
package com.seldedex.ma2.notification

internal class FailureHandler constructor(private val responseListener : NautilusNotification.BaseNotificationResponseListener<*>) : (Exception) -> Unit {
    override fun invoke(ex: Exception) {
        responseListener.onFailure(ex)
    }

}
