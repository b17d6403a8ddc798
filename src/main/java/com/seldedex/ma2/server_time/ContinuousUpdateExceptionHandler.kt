/*
 * Logs the message of any exception that escapes the continuous server time update coroutine, then
 * swallows it, so nothing else hears of the failure.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ContinuousUpdateExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("startContinuousUpdateServerTime failed:" + exception.message)
    }
}
