/*
 * Moshi maps the exchange_id key onto exchangeId, which is nullable.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

data class CouponData(
    @Json(name = "exchange_id") val exchangeId: Int?
)
