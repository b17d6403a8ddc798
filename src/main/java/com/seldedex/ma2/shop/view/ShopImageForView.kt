/*
 * Holds one shop image's path and optional sort number.
 */
package com.seldedex.ma2.shop.view

data class ShopImageForView(
    val imagePath: String?,
    val sortNo: Int?
)
