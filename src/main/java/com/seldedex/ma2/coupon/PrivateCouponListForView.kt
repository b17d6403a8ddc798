/*
 * Hands each paging, cache, ID, category, sort and check-time argument unchanged to
 * NautilusCoupon.getPrivateCouponList and returns its list as is; null arguments are passed along
 * as null, and that call decides what they mean.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem

internal suspend fun privateCouponListForView(
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    couponIdList: List<Int>?,
    categoryIdList: List<Int>?,
    sortKeys: List<CouponSortKey>?,
    checkDateTime: NautilusZonedDateTime?
): List<CommonCouponListItem> {
    return NautilusCoupon.getPrivateCouponList(
        offset = offset,
        limit = limit,
        useCache = useCache,
        couponIdList = couponIdList,
        categoryIdList = categoryIdList,
        sortKeys = sortKeys,
        checkDateTime = checkDateTime
    )
}
