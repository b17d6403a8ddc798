/*
 * Coroutine exception handler that logs each uncaught exception and passes it to
 * NautilusContent.parseError, with callbacks bound to one content response listener.
 */
package com.seldedex.ma2.content

import com.seldedex.ma2.tools.logging.Plank

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Exceptionを捕捉するHandler.
 *
 * @property responseListener コールバック先のリスナー.
 */
internal class ContentExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val responseListener: NautilusContent.BaseContentResponseListener<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)

        // parseError receives both listener callbacks: the first forwards to onApiProcessFailure,
        // the second to onFailure.
        NautilusContent.parseError(
            exception,
            { responseListener.onApiProcessFailure(it) },
            { responseListener.onFailure(it) }
        )
    }
}
