/*
 * Second handler for a failed cancellation of the fetch job; it writes the same debug log line as
 * the first and does not rethrow.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class OnResumeCancelHandler2(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The message may be null, and then the log ends in the text "null".
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("fetchInAppMessageApiJob cancel failed:" + exception.message)
    }
}
