package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon

import kotlinx.coroutines.CoroutineScope

/**
 * A UseCouponJob() builds suspend CoroutineScope block.
 *
 * @see CouponDetailViewModel.useCoupon
 */
internal fun useCouponJob(
    couponId: Int,
    couponType: CouponType,
    optionParams: Map<String, String>?,
    exchangeId: Int?
): suspend CoroutineScope.() -> Unit = {
    NautilusCoupon.useCoupon(
        couponId,
        couponType,
        optionParams = optionParams,
        exchangeId = exchangeId
    )
}
