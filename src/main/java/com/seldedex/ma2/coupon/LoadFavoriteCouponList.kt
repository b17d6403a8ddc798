/*
 * Gets the user's favorite coupon IDs, then runs four type-specific fetches concurrently in the
 * caller's scope. Each fetch gets the same full ID list with offset and limit. Null results are
 * dropped, the rest are merged, and the coupons are returned in ID-list order.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CouponApiCommonCouponNormalResponse
import com.seldedex.ma2.coupon.api.FavoriteCouponId
import com.seldedex.ma2.coupon.api.FavoriteCouponListRequest
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * お気に入りクーポンリストの取得
 */
internal suspend fun CoroutineScope.loadFavoriteCouponList(offset: Int?, limit: Int?): List<CouponApiCommonCouponNormalResponse> {
    val client = NautilusCoupon.apiClient

    // Carries only app and account identifiers, and a null couponIdList ends the call with an
    // empty list.
    val req = FavoriteCouponListRequest(
        appVersion = NautilusCoupon.nautilusAppInfo.appVersion,
        appLocale = NautilusCoupon.nautilusAppInfo.appLocale,
        osVersion = NautilusCoupon.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusCoupon.shopAccountAppId,
        cId = NautilusCoupon.cId,
        pId = NautilusCoupon.pId
    )

    // お気に入りクーポンIDのリスト
    val favoriteCouponIdList : List<FavoriteCouponId> =
        client.getFavoriteCouponList(req).couponIdList ?: return listOf()

    // クーポンタイプごとに並列でリクエスト
    val result = listOfNotNull (
        async {
            loadCommonFavoriteCoupons(favoriteCouponIdList, offset, limit)
        },
        async {
            loadPrivateFavoriteCoupons(favoriteCouponIdList, offset, limit)
        },
        async {
            loadFavoriteShopFavoriteCoupons(favoriteCouponIdList, offset, limit)
        },
        // step4: Prize
        async {
            // Null when no favorite is prize-type, which filterNotNull then removes.
            fetchFavoritePrizeCoupons(favoriteCouponIdList, offset, limit)
        },
    ).awaitAll().filterNotNull().flatten()

    Plank.d("#41292 result:" +result.size)

    // favoriteCouponIdList に紐づく CouponId をもつお気に入りクーポンを、
    // favoriteCouponIdList の並び順でソートして返す
    val ret = mutableListOf<CouponApiCommonCouponNormalResponse>()
    for (f in favoriteCouponIdList) {
        // Matches by couponId alone, so the first hit wins and IDs with no fetched coupon are
        // skipped. For example, IDs [5, 9, 2] with results for 2 and 5 give [5, 2].
        val r = result.firstOrNull { it.couponId == f.couponId }
        if (r != null) {
            ret.add(r)
        }
    }
    return ret
}
