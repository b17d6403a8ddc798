/*
 * Decodes a coupon count reply: the shared date and pid fields plus a non-null integer count.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class CommonCouponCountResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String,
    @Json(name = "count")
    val count: Int
) : CouponApiCommonNormalResponse
