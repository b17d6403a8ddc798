/*
 * Moshi model of one category entry from the content API, read from snake_case JSON keys;
 * parentCategoryId and hierarchy place each entry within a category tree.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class Category(
    /**
     * カテゴリ階層
     */
    @Json(name = "hierarchy")
    val hierarchy: Int,

    /**
     * 親カテゴリID
     */
    @Json(name = "parent_category_id")
    val parentCategoryId: Int,

    /**
     * カテゴリID
     */
    @Json(name = "category_id")
    val categoryId: Int,

    /**
     * カテゴリ名
     */
    @Json(name = "category_name")
    val categoryName: String,

    /**
     * カテゴリ階層内での表示順番号
     */
    @Json(name = "sort_no")
    val sortNo: Int,

    /**
     * カテゴリエイリアス
     */
    @Json(name = "alias")
    val alias: String
)
