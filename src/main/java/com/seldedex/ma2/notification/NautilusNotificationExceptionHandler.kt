/*
 * Coroutine exception handler that logs any uncaught throwable, then has
 * NautilusNotification.parseError route it to the listener's API-failure or general-failure
 * callback.
 */
package com.seldedex.ma2.notification

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class NautilusNotificationExceptionHandler(private val responseListener : NautilusNotification.BaseNotificationResponseListener<*>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Invoked if coroutine throws an exception.
     * @param context coroutine context
     * @param exception the exception
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        // Both wrappers share this one listener, so either callback parseError uses reaches it.
        NautilusNotification.parseError(exception, ApiProcessFailureHandler(responseListener), FailureHandler(responseListener)
        )
    }

}
