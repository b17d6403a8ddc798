package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

/**
 * コレクション対象エリア
 */
data class CollectionArea(
    /**
     * コレクション対象エリア名
     */
    @Json(name = "area_name")
    val areaName: String?,
    /**
     * コレクション対象エリアID
     */
    @Json(name = "area_id")
    val areaId: Int?,
    /**
     * コレクション対象エリアエイリアス
     */
    @Json(name = "area_alias")
    val areaAlias: String?,
    /**
     * コレクション対象画像リスト
     */
    @Json(name = "image_list")
    val imageList: List<CollectionAreaImage>?
)
