package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * 外部リンク.
 */
data class ShopExternalLink(
    @Json(name = "link_text") val linkText: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "sort_no") val sortNo: Int?
)
