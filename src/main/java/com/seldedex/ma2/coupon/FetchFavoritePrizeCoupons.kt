/*
 * Keeps only the prize-type favorites, pairs each coupon ID with its exchange ID, and requests
 * that prize coupon list from NautilusCoupon, returning null without a call when none remain.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.FavoriteCouponId
import com.seldedex.ma2.coupon.api.PrizeCouponListItem

/**
 * 懸賞クーポンリストAPIへリクエストする。
 * favoriteCouponIdList のうち懸賞クーポンに該当するお気に入り懸賞クーポンのリストを返す
 */
internal suspend fun fetchFavoritePrizeCoupons(
    favoriteCouponIdList: List<FavoriteCouponId>,
    offset: Int?,
    limit: Int?
): List<PrizeCouponListItem>? {

    val couponIdInfoList = favoriteCouponIdList.filter {
        // Every prize entry must carry an exchangeId, because a null one throws
        // NullPointerException here.
        it.couponType == CouponType.PRIZE.typeValue
    }.map { NautilusCouponIdInfo(it.couponId, it.exchangeId!!) }

    // 懸賞クーポンの指定がない場合
    if (couponIdInfoList.isEmpty()) return null

    return NautilusCoupon.getPrizeCouponList (
        offset = offset,
        limit = limit,
        prizeCouponIdList = couponIdInfoList
    )
}
