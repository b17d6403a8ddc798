/*
 * Moshi model for one content image: path, aspect ratio and sort number, all nullable.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class ContentImage(
        @Json(name = "image_path")
        val imagePath: String?,
        @Json(name = "aspect_ratio")
        val aspectRatio: Float?,
        @Json(name = "sort_no")
        val sortNo: Int?
)
