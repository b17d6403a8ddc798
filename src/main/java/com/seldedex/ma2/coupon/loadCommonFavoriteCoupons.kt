/*
 * Keeps only the favorite ids whose type matches the common coupon type and fetches those coupons
 * from NautilusCoupon in one call, passing paging through and leaving cache, category, date and
 * sort options unset.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.FavoriteCouponId

internal suspend fun loadCommonFavoriteCoupons(
    favoriteCouponIdList: List<FavoriteCouponId>,
    offset: Int?,
    limit: Int?,
): List<CommonCouponListItem>? {

    val commonCouponIdList = favoriteCouponIdList.filter {
        it.couponType == CouponType.COMMON.typeValue
    }.map {
        it.couponId
    }

    // No common-type id means null is returned and no fetch is made, rather than an empty list.
    if (commonCouponIdList.isEmpty()) {
        return null
    }

    return NautilusCoupon.getCommonCouponList(
        offset = offset,
        limit = limit,
        useCache = null,
        couponIdList = commonCouponIdList,
        categoryIdList = null,
        checkDateTime = null,
        sortKeys = null,
    )
}
