/*
 * Category list reply; items is nullable, so callers must handle a missing list as well as an
 * empty one.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class CategoryListResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    /**
     * カテゴリ一覧
     */
    @Json(name = "items")
    val items: List<Category>?

) : ContentApiCommonNormalResponse
