/*
 * Sends uncaught exceptions from a server time update coroutine to the listener's onFailure after
 * logging the message.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.server_time.NautilusServerTime.ServerTimeUpdateListener
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class UpdateServerTimeExceptionHandler(private val listener: ServerTimeUpdateListener) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("updateServerTime failed:" + exception.message)
        // onFailure needs an Exception, so any other Throwable, such as an Error, becomes a new
        // Exception that keeps only its message.
        listener.onFailure(exception as? Exception ?: Exception(exception.message))
    }
}
