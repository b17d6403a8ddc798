/*
 * Moshi-parsed reply to a favorite-coupon update, carrying only date and pid.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class SetFavoriteCouponResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String
) : CouponApiCommonNormalResponse
