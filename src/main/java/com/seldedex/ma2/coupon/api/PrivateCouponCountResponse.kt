/*
 * Moshi-mapped count response: the shared date and pid, plus a non-null integer count.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class PrivateCouponCountResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    @Json(name = "count")
    val count: Int

) : CouponApiCommonNormalResponse
