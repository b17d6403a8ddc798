/*
 * Holds the decoded stamp card list with date and pid; items may be null.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class StampCardListResponse(
        @Json(name = "date")  val date: String,
        @Json(name = "pid")   val pId: String,
        @Json(name = "items") val items: List<StampCardData>?
)
