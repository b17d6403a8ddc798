/*
 * Adds one coupon, identified by its id and optional exchange id, to favorites by passing a
 * single-element list to NautilusCoupon.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo

internal class AddFavoriteJob(private val couponId: Int, private val exchangeId: Int?) {

    suspend operator fun invoke() {
        val list = listOf(NautilusCouponIdInfo(couponId, exchangeId))
        NautilusCoupon.addFavoriteCoupon(list)
    }
}
