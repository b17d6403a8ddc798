/*
 * Sort key names paired with their JSON strings; LATITUDE, carrying "latitude", is the only entry.
 */
package com.seldedex.ma2.shop.api

enum class ShopSortKeyName(
    val typeValue: String
) {
    LATITUDE("latitude")
}
