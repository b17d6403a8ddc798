/*
 * A coroutine exception handler tied to one stamp listener. It passes each uncaught exception to
 * Plank.de, then routes it through NautilusStamp.parseError to the listener's API-failure or
 * general-failure callback.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * スタンプAPIで発生した例外を処理し、BaseStampResponseListenerに渡す.
 */
class StampExceptionHandler(
    private val responseListener: NautilusStamp.BaseStampResponseListener<*>
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        // parseError decides which callback receives the error; this handler only forwards the
        // value it is given.
        NautilusStamp.parseError(
            error = exception,
            onApiProcessFailure = { failure ->
                responseListener.onApiProcessFailure(failure)
            },
            onFailure = { constant ->
                responseListener.onFailure(constant)
            }

        )
    }
}
