package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A UpdateCouponErrorHandler handles an error on updateCoupon API.
 *
 * @param viewModel A CouponDetailViewModel object.
 */
internal class UpdateCouponErrorHandler(
    private val viewModel: CouponDetailViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Handles an error(exception).
     *
     * @param context A CoroutineContext object.
     * @param exception An exception instance.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "updateCoupon failed")
        // A failed refresh ends the request here, so loading is cleared on this path as well.
        viewModel.loading.postValue(false)
        // The result is posted under GET_COMMON_COUPON_LIST, the same type
        // deleteFavoriteCouponRequest posts on success, so one observer sees both outcomes.
        viewModel.requestResult.postValue(
            RequestResult(
                requestType = CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
                status = ResultStatus.FAILED
            )
        )
    }
}
