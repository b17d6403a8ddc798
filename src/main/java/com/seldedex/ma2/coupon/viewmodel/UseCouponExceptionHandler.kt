/*
 * Handles failures of the coupon-use coroutine as a CoroutineExceptionHandler context element. On
 * an exception it logs a warning, clears the model's couponUsing flag, posts USE_COUPON FAILED and
 * then calls onFailed.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class UseCouponExceptionHandler(key: CoroutineExceptionHandler.Key,
                          private val model: AbstractCouponListViewModel,
                          private val onFailed: () -> Unit
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.w(exception)
        model.couponUsing = false
        // The message comes only from a MaBaasApiInvalidStatusCodeException's error response; any
        // other exception type, or a missing response, gives a null message.
        model.requestResult.postValue(RequestResult(
            CouponRequestType.USE_COUPON.typeValue,
                ResultStatus.FAILED,
                (exception as? MaBaasApiInvalidStatusCodeException)?.errorResponse?.errorMessage
        ))
        onFailed()
    }
}
