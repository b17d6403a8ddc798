/*
 * Holds the parsed check-interval reply; rank and prizeData are nullable, so a reply can leave
 * them null.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

internal data class CheckIntervalResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "check_result") val checkResult: Boolean,
    @Json(name = "rank") val rank: Int?,
    @Json(name = "prize_data") val prizeData: PrizeData?
)
