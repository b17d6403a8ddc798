package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

/**
 * コレクション対象画像ビーン
 */
data class CollectionAreaImage(
    /**
     * コレクション対象画像ID
     */
    @Json(name = "image_id")
    val imageId: Int?,
    /**
     * URL
     */
    @Json(name = "url")
    val url: String?,
    /**
     * タイトル
     */
    @Json(name = "title")
    val title: String?,
    /**
     * 更新日時
     */
    @Json(name = "update_date_time")
    val updateDateTime: String?,
    /**
     * 付与日時
     */
    @Json(name = "granted_date_time")
    val grantedDateTime: String?,
)
