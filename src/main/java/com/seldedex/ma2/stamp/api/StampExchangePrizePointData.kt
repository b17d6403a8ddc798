/*
 * Moshi model for the point amount that is nested under point_data.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class StampExchangePrizePointData(
    @Json(name = "add_point")
    val addPoint: Int?
)
