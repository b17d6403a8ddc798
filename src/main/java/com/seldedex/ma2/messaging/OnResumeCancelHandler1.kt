/*
 * Coroutine exception handler for a failed cancellation of the fetch job; it logs the exception's
 * message and swallows the exception.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class OnResumeCancelHandler1(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Only the message is logged, so the stack trace and exception type are dropped.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("fetchInAppMessageApiJob cancel failed:" + exception.message)
    }
}
