/*
 * Holds a date, a pid and a nullable list of stamp rally items.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class StampRallyListResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "items") val items: List<StampRallyData>?
)
