/*
 * Holds the parsed execute-lottery reply; unlike CheckIntervalResponse, rank is non-nullable,
 * while prizeData stays nullable.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

internal data class ExecuteLotteryResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "rank") val rank: Int,
    @Json(name = "prize_data") val prizeData: PrizeData?
)
