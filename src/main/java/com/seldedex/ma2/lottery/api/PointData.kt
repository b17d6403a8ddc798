/*
 * Carries a prize's point amount from add_point, which may be null.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

data class PointData(
    @Json(name = "add_point") val addPoint: Int?,
)
