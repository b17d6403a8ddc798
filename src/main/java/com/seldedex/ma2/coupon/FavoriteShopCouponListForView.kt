/*
 * Forwards all paging, cache, ID, category, sort and check-time arguments by name and unchanged to
 * NautilusCoupon.getFavoriteShopCouponList, and returns that call's items directly; nulls pass
 * through, so their meaning is left to that call.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem

internal suspend fun favoriteShopCouponListForView(
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    couponIdList: List<Int>?,
    categoryIdList: List<Int>?,
    sortKeys: List<CouponSortKey>?,
    checkDateTime: NautilusZonedDateTime?
): List<CommonCouponListItem> {
    return NautilusCoupon.getFavoriteShopCouponList(
        offset = offset,
        limit = limit,
        useCache = useCache,
        couponIdList = couponIdList,
        categoryIdList = categoryIdList,
        sortKeys = sortKeys,
        checkDateTime = checkDateTime
    )
}
