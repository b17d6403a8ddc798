package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * クーポンID詳細
 *
 * @property couponId クーポンID
 * @property exchangeId 交換ID
 */
data class CouponId(
    @Json(name = "coupon_id") val couponId: Int,
    @Json(name = "exchange_id") val exchangeId: Int?
)
