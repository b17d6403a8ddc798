/*
 * Coroutine exception handler for a failed fetch job; it logs the exception's message and keeps
 * the failure from propagating further.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class OnResumeHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * String concatenation turns a null message into the text "null".
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("fetchInAppMessageApiJob failed:" + exception.message)
    }
}
