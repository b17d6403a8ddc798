/*
 * Like couponDetail, it fetches one coupon by type and ID through the matching NautilusCoupon list
 * call, but it wraps every convertible response in CouponForView and returns the first whose view
 * type is not INVALID.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.coupon.view.CouponViewType

internal suspend fun couponDetailForView(
    couponType: CouponType,
    couponId: Int,
    exchangeId: Int?
): CouponForView? {
    val couponResponses = when (couponType) {
        CouponType.COMMON -> NautilusCoupon.getCommonCouponList(
            couponIdList = listOf(couponId)
        )
        CouponType.PRIVATE -> NautilusCoupon.getPrivateCouponList(
            couponIdList = listOf(couponId)
        )
        CouponType.FAVORITE_SHOP -> NautilusCoupon.getFavoriteShopCouponList(
            couponIdList = listOf(couponId)
        )
        // Without an exchange ID the member's held prize coupons of this ID are looked up.
        CouponType.PRIZE -> NautilusCoupon.getPrizeCouponList(
            prizeCouponIdList = listOf(NautilusCouponIdInfo(couponId, exchangeId))
        )
    }

    val coupons = mutableListOf<CouponForView>()
    couponResponses.forEach {
        val coupon = NautilusCoupon.convert(it)
        if (coupon != null) {
            coupons.add(CouponForView(coupon))
        }
    }
    // The result is null when no response converts or every view is INVALID; for example, views
    // [INVALID, valid] yield the second, while couponDetail would have returned the first
    // convertible coupon.
    return coupons.firstOrNull { it.couponViewType != CouponViewType.INVALID }
}
