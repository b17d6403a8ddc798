/*
 * Maps the prize coupon list response JSON through Moshi; date and pId fulfil
 * CouponApiCommonNormalResponse, and items may be null.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class PrizeCouponListResponse(
        @Json(name = "date")                          override val date: String,
        @Json(name = "pid")                           override val pId: String,
        @Json(name = "items")                         val items: List<PrizeCouponListItem>?
) : CouponApiCommonNormalResponse
