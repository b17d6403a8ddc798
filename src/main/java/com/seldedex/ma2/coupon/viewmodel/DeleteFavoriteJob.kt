/*
 * Removes one coupon, identified by its id and optional exchange id, from favorites by passing a
 * single-element list to NautilusCoupon.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo

internal class DeleteFavoriteJob(private val couponId: Int,private val exchangeId: Int?) {

    suspend operator fun invoke() {
        val list = listOf(NautilusCouponIdInfo(couponId,exchangeId))
        NautilusCoupon.deleteFavoriteCoupon(list)
    }
}
