/*
 * Sort direction, with typeValue holding the lowercase string the API expects.
 */
package com.seldedex.ma2.coupon.api

internal enum class SortType(val typeValue: String) {
    ASC("asc"),
    DESC("desc")
}
