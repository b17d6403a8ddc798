/*
 * Builds a favorite-shop coupon request from the caller's filters plus the app info, shop account
 * app ID, cId and pId held by NautilusCoupon. It sends the request through the shared API client
 * and returns the response items.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.FavoriteShopCouponListRequest

/**
 * お気に入りの店舗クーポンをリクエストする
 */
internal suspend fun fetchFavoriteShopCoupons(
        couponIdList: List<Int>?,
        checkDateTime: NautilusZonedDateTime?,
        searchWord: String?,
        categoryIdList: List<Int>?,
        limit: Int?,
        offset: Int?,
        useCache: Boolean?,
        sortKeys: List<CouponSortKey>?

): List<CommonCouponListItem> {
    val client = NautilusCoupon.apiClient
    // A null useCache counts as false, so flagUseCache is 1 only for true. Sort keys are converted
    // only when given; otherwise couponSortList stays null.
    val req = FavoriteShopCouponListRequest(
        appVersion = NautilusCoupon.nautilusAppInfo.appVersion,
        appLocale = NautilusCoupon.nautilusAppInfo.appLocale,
        osVersion = NautilusCoupon.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusCoupon.shopAccountAppId,
        cId = NautilusCoupon.cId,
        pId = NautilusCoupon.pId,
        couponIds = couponIdList,
        lastCheckDatetime = checkDateTime?.dateTimeString,
        keyword = searchWord,
        categoryIds = categoryIdList,
        limit = limit,
        offset = offset,
        flagUseCache = if (useCache == true) 1 else 0,
        couponSortList = sortKeys?.let { NautilusCoupon.convert(sortKeys) }
    )
    // A response with null items yields an empty list, never null.
    return client.getFavoriteShopCouponList(req).items ?: emptyList()
}
