/*
 * One key-value pair sent in a coupon-use request's optional parameter list.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

data class UseCouponOption(
    @Json(name = "a_option_key")
    val optionKey: String,
    @Json(name = "a_option_value")
    val optionValue: String
)
