package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * チェックインポイント画像情報。
 *
 * @param imagePath 画像パス
 * @param aspectRatio アスペクト比 ( float )
 * @param imageType 画像種別 ( 0:画像なし、1:画像あり )
 */
data class CheckPointImageData(
    @Json(name = "image_path") val imagePath: String?,
    @Json(name = "image_aspect_ratio") val aspectRatio: Double?,
    @Json(name = "type") val imageType: Int?
)
