/*
 * Parsed reply from both count endpoints.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * count is nullable, so callers must handle its absence.
 */
data class StampApiCommonCountResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "count") val count: Int?
    )
