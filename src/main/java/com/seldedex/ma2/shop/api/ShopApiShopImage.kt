/*
 * Moshi-mapped shop image entry from the API, where both the image path and the sort number may be
 * null.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

data class ShopApiShopImage (
        /**
         * 店舗画像パス
         */
        @Json(name = "image_path") val imagePath: String?,

        /**
         * 店舗画像 ソート順
         */
        @Json(name = "sort_no") val sortNo: Int?

)
