/*
 * Passes every paging, cache, ID, category, sort and check-time argument by name and unchanged to
 * NautilusCoupon.getCommonCouponList, and returns its items as they come; null arguments are
 * forwarded as null, so what they mean is decided by that call.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem

internal suspend fun commonCouponListForView(
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    couponIdList: List<Int>?,
    categoryIdList: List<Int>?,
    sortKeys: List<CouponSortKey>?,
    checkDateTime: NautilusZonedDateTime?
): List<CommonCouponListItem> {
    return NautilusCoupon.getCommonCouponList(
        offset = offset,
        limit = limit,
        useCache = useCache,
        couponIdList = couponIdList,
        categoryIdList = categoryIdList,
        sortKeys = sortKeys,
        checkDateTime = checkDateTime
    )
}
