package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

/**
 * コレクションカード update_date_timeレスポンス
 */
data class CollectionUpdateDateTime(
    @Json(name = "area") val area: String?,
    @Json(name = "premium") val premium: String?
)
