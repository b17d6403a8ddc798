/*
 * Moshi-mapped reply to the view-log call, holding only the common date and pid fields.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class SetCouponViewLogResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String
) : CouponApiCommonNormalResponse
