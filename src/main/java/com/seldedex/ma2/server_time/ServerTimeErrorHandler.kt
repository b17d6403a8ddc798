/*
 * Routes uncaught exceptions from a server time request coroutine to the caller's listener. The
 * throwable is logged in full, then parseError picks which of the listener's two failure callbacks
 * receives it.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.server_time.NautilusServerTime.ServerTimeUpdateListener
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ServerTimeErrorHandler(private val responseListener: ServerTimeUpdateListener) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        NautilusServerTime.parseError(exception, responseListener::onApiProcessFailure, responseListener::onFailure)
    }
}
