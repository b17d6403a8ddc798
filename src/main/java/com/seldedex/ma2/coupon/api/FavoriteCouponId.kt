package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * お気に入りクーポンIDのデータクラス
 *
 * @property couponId クーポンID
 * @property couponType クーポン区分
 * @property exchangeId 交換ID
 */
data class FavoriteCouponId(
    @Json(name = "coupon_id") val couponId: Int,
    @Json(name = "coupon_type") val couponType: Int,
    @Json(name = "exchange_id") val exchangeId: Int?
)
