/*
 * Maps the JSON prize_id and prize_type keys to two integers.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class TargetIdData(
    @Json(name = "prize_id") val prizeId: Int,
    @Json(name = "prize_type") val prizeType: Int
)
