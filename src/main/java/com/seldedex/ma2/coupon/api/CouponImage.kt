package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * クーポン画像配列のクーポン画像配列を表すデータクラス
 *
 * @property imagePath 画像パス
 * @property aspectRatio 縦横比
 * @property sortNo 並び順
 */
data class CouponImage(
    @Json(name = "image_path") val imagePath: String?,
    @Json(name = "aspect_ratio") val aspectRatio: Float?,
    @Json(name = "sort_no") val sortNo: Int?
)
