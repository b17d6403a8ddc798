package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

/**
 * プライベートコンテンツ件数取得レスポンス
 */
data class PrivateContentCountResponse(

    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    @Json(name = "count")
    val count: Int

) : ContentApiCommonNormalResponse
