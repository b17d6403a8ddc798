package com.seldedex.ma2.shop.view

/**
 * 表示用外部リンクモデル
 */
data class ShopExternalLinkForView(
    val linkText: String?,
    val url: String?,
    val sortNo: Int?
)
