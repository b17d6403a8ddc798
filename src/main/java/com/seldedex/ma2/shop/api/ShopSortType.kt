/*
 * Sort directions whose typeValue strings, "asc" and "desc", become ShopSort.sort.
 */
package com.seldedex.ma2.shop.api

enum class ShopSortType(
    val typeValue: String
) {
    ASC("asc"),
    DESC("desc")
}
