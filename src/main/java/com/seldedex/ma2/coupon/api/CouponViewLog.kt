package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * クーポン表示ログ
 *
 * @property couponId クーポンID
 * @property viewDatetime 表示日時
 * @property viewType 表示区分
 * @property latitude 緯度
 * @property longitude 経度
 */
data class CouponViewLog(
    @Json(name = "n_coupon_id") val couponId: Int,
    @Json(name = "a_view_datetime") val viewDatetime: String,
    @Json(name = "n_type") val viewType: Int,
    @Json(name = "a_lat") val latitude: String? = null,
    @Json(name = "a_lon") val longitude: String? = null
)
