/*
 * Moshi model of the lottery count reply: a date, a pid and an integer count.
 */
package com.seldedex.ma2.lottery.api

import com.squareup.moshi.Json

data class GetLotteryCountResponse(
    @Json(name = "date")
    val date: String,
    @Json(name = "pid")
    val pId: String,
    @Json(name = "count")
    val count: Int,
)
