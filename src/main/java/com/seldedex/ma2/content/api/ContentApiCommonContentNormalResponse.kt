/*
 * Describes one content record as Moshi reads it from JSON, with each @Json name binding a
 * snake_case key to a camelCase property. Date-times stay as raw strings, and images nest as
 * ContentImage entries.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

/**
 * Only contentId, contentManageTitle, contentText and publishStartDatetime have non-null types;
 * every other property is nullable, so code reading this record must handle null for each of
 * those.
 */
data class ContentApiCommonContentNormalResponse(
        @Json(name = "content_id")
        val contentId: Int,
        @Json(name = "content_manage_title")
        val contentManageTitle: String,
        @Json(name = "content_title")
        val contentTitle: String?,
        @Json(name = "content_text")
        val contentText: String,
        @Json(name = "publish_start_datetime")
        val publishStartDatetime: String,
        @Json(name = "publish_end_datetime")
        val publishEndDatetime: String?,
        @Json(name = "event_start_datetime")
        val eventStartDatetime: String?,
        @Json(name = "event_end_datetime")
        val eventEndDatetime: String?,
        @Json(name = "barcode")
        val barcode: String?,
        @Json(name = "barcode_image_path")
        val barcodeImagePath: String?,
        @Json(name = "category_ids")
        val categoryIds: List<Int>?,
        @Json(name = "sort_no")
        val sortNo: Int?,
        @Json(name = "searchword")
        val searchWord: String?,
        @Json(name = "content_image_list")
        val contentImageList: List<ContentImage>?,
        @Json(name = "content_type")
        val contentType: Int?,
        @Json(name = "flg_favorite")
        val flagFavorite: Boolean?,
        @Json(name = "alias")
        val alias: String?
)
