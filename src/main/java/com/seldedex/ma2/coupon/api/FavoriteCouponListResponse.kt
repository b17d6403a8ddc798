/*
 * Moshi reads this response from JSON, carrying the server date and pId through
 * CouponApiCommonNormalResponse plus an optional list of favorite coupon ids.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * couponIdList is nullable without a default, so a missing or null "coupon_id_list" key parses to
 * null instead of failing.
 */
@JsonClass(generateAdapter = true)
data class FavoriteCouponListResponse(
    /**
     * システム日付
     */
    @Json(name = "date")
    override val date: String,

    /**
     * pId
     */
    @Json(name = "pid")
    override val pId: String,

    @Json(name = "coupon_id_list")
    val couponIdList: List<FavoriteCouponId>?
) : CouponApiCommonNormalResponse
