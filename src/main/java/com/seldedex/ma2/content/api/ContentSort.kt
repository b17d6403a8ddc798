/*
 * Holds a key_name and sort string pair for Moshi; the companion factory builds one from a
 * SortKeyName and a SortType by reading each one's typeValue.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class ContentSort(
        @Json(name = "key_name")
        val keyName: String,
        @Json(name = "sort")
        val sort: String
) {
        companion object {
                fun createContentSort(sortKeyName: SortKeyName, sortType: SortType): ContentSort {
                        return ContentSort(sortKeyName.typeValue, sortType.typeValue)
                }
        }
}
