package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

/**
 * コレクションカード premium_imageレスポンス
 */
data class CollectionPremiumImage(
    @Json(name = "image_id") val imageId: Int?,
    @Json(name = "url") val url: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "update_date_time") val updateDateTime: String?,
    @Json(name = "granted_date_time") val grantedDateTime: String?
)
