/*
 * Moshi-mapped description of one prize image: its path, aspect ratio and sort number, each of
 * which may be absent.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

data class PrizeImageData(
    @Json(name = "prize_image_path") val prizeImagePath: String?,
    @Json(name = "prize_image_aspect_ratio") val prizeImageAspectRatio: Double?,
    @Json(name = "sort_no") val sortNo: Int?,
)
