/*
 * Handles failures of the use-coupon request by logging the exception, clearing the loading flag
 * and posting a FAILED RequestResult of type USE_COUPON. As a CoroutineExceptionHandler context
 * element, it receives uncaught exceptions from the coroutine it is attached to.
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

/**
 * A UseCouponErrorHandler handles an error on useCoupon API.
 *
 * @param viewModel A CouponDetailViewModel object.
 */
internal class UseCouponErrorHandler(
    private val viewModel: CouponDetailViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Handles an error(exception).
     *
     * @param context A CoroutineContext object.
     * @param exception An exception instance.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        viewModel.loading.postValue(false)
        // Only a MaBaasApiInvalidStatusCodeException supplies a message, taken from its
        // errorResponse's errorMessage. If that response is null, or for any other exception, the
        // message is null.
        viewModel.requestResult.postValue(
            RequestResult(
                requestType = CouponRequestType.USE_COUPON.typeValue,
                status = ResultStatus.FAILED,
                message = when (exception) {
                    is MaBaasApiInvalidStatusCodeException ->
                        exception.errorResponse?.errorMessage
                    else -> null
                }
            )
        )
    }
}
