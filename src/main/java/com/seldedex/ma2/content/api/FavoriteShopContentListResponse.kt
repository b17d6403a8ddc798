package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

/**
 * お気に入りショップのコンテンツ一覧取得レスポンス
 */
data class FavoriteShopContentListResponse(

    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    @Json(name = "items")
    val items: List<ContentApiCommonContentNormalResponse>?

) : ContentApiCommonNormalResponse
