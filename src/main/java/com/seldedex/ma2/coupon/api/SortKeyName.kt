/*
 * Maps each coupon sort key to the exact string the API expects in typeValue.
 */
package com.seldedex.ma2.coupon.api

internal enum class SortKeyName(val typeValue: String) {
    RELEASE_DATETIME("release_datetime"),
    CLOSE_DATETIME("close_datetime"),
    USE_START_DATETIME("use_start_datetime"),
    USE_END_DATETIME("use_end_datetime"),
    SORT_NO("sort_no")
}
