/*
 * Fetches one coupon by type and ID: the when picks the matching NautilusCoupon list call with a
 * single-ID filter, and the loop returns the first response that convert accepts.
 */
package com.seldedex.ma2.coupon

internal suspend fun couponDetail(
    couponType: CouponType,
    couponId: Int,
    exchangeId: Int?
): Coupon? {
    val couponResponses =  when (couponType) {
        CouponType.COMMON -> NautilusCoupon.getCommonCouponList(
            couponIdList = listOf(couponId)
        )
        CouponType.PRIVATE -> NautilusCoupon.getPrivateCouponList(
            couponIdList = listOf(couponId)
        )
        CouponType.FAVORITE_SHOP -> NautilusCoupon.getFavoriteShopCouponList(
            couponIdList = listOf(couponId)
        )
        // Without an exchange ID no prize request is made; orEmpty turns that null into an empty
        // list, so the function returns null.
        CouponType.PRIZE -> if (exchangeId != null) {
            NautilusCoupon.getPrizeCouponList(
                prizeCouponIdList = listOf(NautilusCouponIdInfo(couponId, exchangeId))
            )
        } else {
            null
        }
    }.orEmpty()

    couponResponses.forEach {
        val coupon = NautilusCoupon.convert(it)
        if (coupon != null) {
            return coupon
        }
    }

    return null
}
