package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

/**
 * コレクションカードレスポンス
 */
data class GetCollectionCardListResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "meta") val meta: CollectionMeta?,
    @Json(name = "contents") val contents: CollectionContents?
)
