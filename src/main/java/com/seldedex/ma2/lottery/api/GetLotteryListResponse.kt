/*
 * Reply to the list call; callers must handle a null items list as well as an empty one.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

data class GetLotteryListResponse(
    @Json(name = "date")
    val date: String,
    @Json(name = "pid")
    val pId: String,
    @Json(name = "items")
    val items: List<LotteryResponse>?,
)
