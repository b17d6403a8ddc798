/*
 * Deletes one favorite coupon, then posts DELETE_FAVORITE_COUPON SUCCEEDED and calls
 * sendDeleteFavoriteCouponRequestExecuted with the model, id and onCompletion.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo
import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus

private suspend fun runDeleteFavoriteCouponRequest(
    couponIdInfo: NautilusCouponIdInfo,
    model: AbstractCouponListViewModel,
    onCompletion: Runnable
) {
    // If this throws, neither later step runs.
    NautilusCoupon.deleteFavoriteCoupon(listOf(couponIdInfo))
    model.requestResult.postValue(RequestResult(CouponRequestType.DELETE_FAVORITE_COUPON.typeValue, ResultStatus.SUCCEEDED))
    AbstractCouponListViewModel.sendDeleteFavoriteCouponRequestExecuted(model, couponIdInfo, onCompletion)
}
