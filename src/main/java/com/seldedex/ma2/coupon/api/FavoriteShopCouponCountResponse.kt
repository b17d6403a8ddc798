/*
 * Moshi reads this response, carrying the server date, pId and a coupon count through
 * CouponApiCommonNormalResponse.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * count is a non-null Int with no default, so the generated adapter fails to parse a body whose
 * "count" is absent or null.
 */
@JsonClass(generateAdapter = true)
data class FavoriteShopCouponCountResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String,
    /**
     * 対象クーポン取得数
     */
    @Json(name= "count")
    val count: Int)
: CouponApiCommonNormalResponse
