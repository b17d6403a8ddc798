package com.seldedex.ma2.coupon

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Used as a coroutine context element, so uncaught exceptions in coroutines started with it are
 * reported to the listener rather than rethrown.
 */
internal class CouponExceptionHandler(private val responseListener: NautilusCoupon.BaseCouponResponseListener<*>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Logs the exception and reports it to [responseListener], either as an API error
     * or as a general failure, depending on how [NautilusCoupon.parseError] classifies it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Logs first, so the exception is recorded even if a listener callback throws.
        Plank.de(exception)
        NautilusCoupon.parseError(
            exception,
            ApiProcessFailureLambda(responseListener),
            FailureLambda(responseListener))
    }

}
