package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * 景品交換レスポンス
 */
internal data class ExchangePrizeResponse(
        @Json(name = "date") val date: String,
        @Json(name = "pid") val pId: String,
        @Json(name = "prize_list") val prizeList: List<StampExchangePrizeData>?
)
