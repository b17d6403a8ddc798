/*
 * Moshi-mapped reply to the prize coupon publish call, carrying the common date and pid plus a
 * nullable list of items.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class PublishPrizeCouponResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    @Json(name = "items")
    val items: List<PublishPrizeCouponItem>?
) : CouponApiCommonNormalResponse
