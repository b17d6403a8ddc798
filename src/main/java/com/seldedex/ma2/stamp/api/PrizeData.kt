package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * 景品情報
 */
internal data class PrizeData(
        @Json(name = "prize_id") val prizeId: Int?,
        @Json(name = "prize_type") val prizeType: Int?
)
