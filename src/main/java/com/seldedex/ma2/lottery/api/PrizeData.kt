/*
 * Maps one prize from JSON, nesting CouponData and PointData; every field is nullable.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

data class PrizeData(
    @Json(name = "prize_id") val prizeId: Int?,
    @Json(name = "prize_type") val prizeType: Int?,
    @Json(name = "coupon_data") val couponData: CouponData?,
    @Json(name = "point_data") val pointData: PointData?
)
