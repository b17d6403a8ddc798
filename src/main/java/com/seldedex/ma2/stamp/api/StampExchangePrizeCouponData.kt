/*
 * Moshi model holding the exchange ID that is nested under coupon_data.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class StampExchangePrizeCouponData(
    @Json(name = "exchange_id")
    val exchangeId: Int?
)
