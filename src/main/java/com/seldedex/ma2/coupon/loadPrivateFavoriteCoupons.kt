/*
 * Keeps only the favorite ids whose type matches the private coupon type and fetches those coupons
 * from NautilusCoupon in one call, passing paging through and leaving cache, category, date and
 * sort options unset.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.FavoriteCouponId

internal suspend fun loadPrivateFavoriteCoupons(
    favoriteCouponIdList: List<FavoriteCouponId>,
    offset: Int?,
    limit: Int?,
): List<CommonCouponListItem>? {

    val privateCouponIdList = favoriteCouponIdList.filter {
        it.couponType == CouponType.PRIVATE.typeValue
    }.map {
        it.couponId
    }

    // No private-type id means null is returned and no fetch is made, rather than an empty list.
    if (privateCouponIdList.isEmpty()) {
        return null
    }

    return NautilusCoupon.getPrivateCouponList(
        offset = offset,
        limit = limit,
        useCache = null,
        couponIdList = privateCouponIdList,
        categoryIdList = null,
        checkDateTime = null,
        sortKeys = null,
    )
}
