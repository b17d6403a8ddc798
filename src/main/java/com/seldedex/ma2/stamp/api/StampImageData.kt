/*
 * Moshi model for one stamp image; the JSON key type maps to imageType.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class StampImageData(
    @Json(name = "image_path")
    val imagePath: String?,
    @Json(name = "aspect_ratio")
    val aspectRatio: Double?,
    @Json(name = "position")
    val position: Int?,
    @Json(name = "type")
    val imageType: Int?
)
