/*
 * Moshi model for one exchanged prize; it nests optional coupon and point payloads and maps the
 * JSON key title to prizeTitle.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a missing JSON key decodes as null.
 */
data class StampExchangePrizeData(
    @Json(name = "coupon_data")
    val couponData: StampExchangePrizeCouponData?,
    @Json(name = "point_data")
    val pointData: StampExchangePrizePointData?,
    @Json(name = "prize_id")
    val prizeId: Int?,
    @Json(name = "prize_type")
    val prizeType: Int?,
    @Json(name = "title")
    val prizeTitle: String?,
    @Json(name = "prize_image_list")
    val prizeImageList: List<PrizeImageData>?
)
