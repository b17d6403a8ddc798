package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * スタンプ引き継ぎレスポンス
 */
internal data class MigrateStampResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String
)
