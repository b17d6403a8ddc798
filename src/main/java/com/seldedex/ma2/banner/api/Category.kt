/*
 * Holds one category entry that Moshi maps from snake_case JSON keys, including its parent id,
 * hierarchy level and sort order.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json

data class Category(@Json(name = "hierarchy") val hierarchy: Int,
                    @Json(name = "parent_category_id") val parentCategoryId: Int,
                    @Json(name = "category_id") val categoryId: Int,
                    @Json(name = "category_name") val categoryName: String,
                    @Json(name = "sort_no") val sortNo: Int,
                    @Json(name = "alias") val alias: String)
