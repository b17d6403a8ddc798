/*
 * Fetches common coupons from the shared API client and returns their items. The request combines
 * the app info and account ids held on NautilusCoupon with the caller's optional filters, paging
 * and sort keys.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.CommonCouponListRequest

internal suspend fun fetchCommonCouponList(
    couponIdList: List<Int>?,
    checkDateTime: NautilusZonedDateTime?,
    searchWord: String?,
    categoryIdList: List<Int>?,
    limit: Int?,
    offset: Int?,
    useCache: Boolean?,
    sortKeys: List<CouponSortKey>?
): List<CommonCouponListItem> {
    // Null filters are passed through unchanged. useCache is sent as 1 only when it is true, so
    // both null and false send 0. sortKeys are converted only when they are not null.
    val request = NautilusCoupon.apiClient.getCommonCouponList(
        CommonCouponListRequest(
            NautilusCoupon.nautilusAppInfo.appVersion,
            0,
            NautilusCoupon.nautilusAppInfo.appLocale,
            NautilusCoupon.nautilusAppInfo.osVersion,
            NautilusCoupon.shopAccountAppId,
            NautilusCoupon.cId,
            NautilusCoupon.pId,
            couponIdList,
            checkDateTime?.dateTimeString,
            searchWord,
            categoryIdList,
            limit,
            offset,
            if (useCache == true) 1 else 0,
            sortKeys?.let { NautilusCoupon.convert(it) }
        )
    )
    // A missing items list gives an empty list rather than null.
    return request.items ?: listOf<CommonCouponListItem>()
}
