/*
 * Sends one request that adds favorite coupons and removes others, converting each ID list with
 * convertPrizeCouponId, and returns the API response.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.SetFavoriteCouponRequest
import com.seldedex.ma2.coupon.api.SetFavoriteCouponResponse

/**
 * お気に入りクーポンセット
 *
 * お気に入りにクーポンを登録する<br>
 *
 * @param addFavoriteCoupons お気に入りに追加したいクーポンIDリスト
 * @param removeFavoriteCoupons お気に入りから除去したいクーポンIDリスト
 * @return お気に入りクーポンセット結果
 */
internal suspend fun NautilusCoupon.setFavoriteCouponOnIo(
    addFavoriteCoupons: List<NautilusCouponIdInfo>?,
    removeFavoriteCoupons: List<NautilusCouponIdInfo>?
) : SetFavoriteCouponResponse {
    // A null add or remove list stays null in the request, so either side can be left out. An
    // empty list is still converted and is not treated as null.
    val request = SetFavoriteCouponRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        addCouponIdList = addFavoriteCoupons?.let { convertPrizeCouponId(it) },
        deleteCouponIdList = removeFavoriteCoupons?.let { convertPrizeCouponId(it) }
    )

    return apiClient.setFavoriteCoupon(request)
}
