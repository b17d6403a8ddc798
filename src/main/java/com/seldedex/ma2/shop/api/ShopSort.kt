/*
 * Moshi model of one sort rule; the secondary constructor fills it from the enums, so
 * ShopSort(LATITUDE, ASC) holds "latitude" and "asc".
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

data class ShopSort(
    @Json(name = "key_name") val keyName: String,
    @Json(name = "sort") val sort: String
) {
    /**
     * Copies each enum's typeValue, so the JSON carries the lower-case strings and not the enum
     * names.
     */
    constructor(sortKeyName: ShopSortKeyName, sortType: ShopSortType) : this(
        sortKeyName.typeValue,
        sortType.typeValue
    )
}
