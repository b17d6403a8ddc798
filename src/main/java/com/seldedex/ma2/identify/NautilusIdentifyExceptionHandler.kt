package com.seldedex.ma2.identify

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs uncaught coroutine errors and routes them to the listener as either an API failure or a generic failure.
 */
class NautilusIdentifyExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val responseListener: NautilusIdentify.BaseIdentifyResponseListener<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The error is logged before dispatch, so it is recorded even if a listener callback throws.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        // parseError picks the callback: API errors go to onApiProcessFailure, anything else to
        // onFailure.
        NautilusIdentify.parseError(
            exception,
            { err ->
                responseListener.onApiProcessFailure(err)
            },
            { ex ->
                responseListener.onFailure(ex)
            }
        )
    }
}
