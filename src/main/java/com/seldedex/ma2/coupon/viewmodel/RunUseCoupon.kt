/*
 * Uses one coupon and, only after NautilusCoupon.useCoupon returns, clears the model's couponUsing
 * flag and posts USE_COUPON SUCCEEDED.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus

private suspend fun runUseCoupon(
    couponId: Int,
    couponType: CouponType,
    optionParams: Map<String, String>?,
    exchangeId: Int?,
    model: AbstractCouponListViewModel
) {
    // A throw here skips both following lines, so couponUsing stays true unless an exception
    // handler resets it.
    NautilusCoupon.useCoupon(couponId, couponType, optionParams = optionParams, exchangeId = exchangeId)
    model.couponUsing = false
    model.requestResult.postValue(RequestResult(CouponRequestType.USE_COUPON.typeValue, ResultStatus.SUCCEEDED))
}
