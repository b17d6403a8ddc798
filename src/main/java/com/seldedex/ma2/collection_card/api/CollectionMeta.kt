package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

/**
 * コレクションカード metaレスポンス
 */
data class CollectionMeta(
    @Json(name = "update_date_time") val updateDateTime: CollectionUpdateDateTime?
)
