/*
 * A CoroutineExceptionHandler bound to one listener: it logs each uncaught coroutine exception
 * through Plank, then routes it through NautilusLottery.parseError, sending API error responses to
 * onApiProcessFailure and everything else to onFailure.
 */
package com.seldedex.ma2.lottery

import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NautilusLotteryExceptionHandler(private val responseListener: NautilusLottery.BaseCouponResponseListener<*>) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        NautilusLottery.parseError(exception,
            { responseListener.onApiProcessFailure(it) },
            { responseListener.onFailure(it) })
    }
}
