/*
 * Gives the two sort directions, ascending and descending, each with its string typeValue.
 */
package com.seldedex.ma2.content.api

enum class SortType(val typeValue: String) {
    // 昇順
    ASC("asc"),
    // 降順
    DESC("desc")
}
