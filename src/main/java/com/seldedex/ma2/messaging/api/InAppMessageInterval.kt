/*
 * Interval read from JSON keys type and count; either may be null.
 */
package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

data class InAppMessageInterval(
    @Json(name = "type")
    val intervalType: Int?,

    @Json(name = "count")
    val count: Int?
)
