/*
 * Lists the content sort keys, pairing each with the lowercase string held in typeValue.
 */
package com.seldedex.ma2.content.api

enum class SortKeyName(val typeValue: String) {
    // 公開日時順
    RELEASE_DATETIME("release_datetime"),

    // 終了日時順
    CLOSE_DATETIME("close_datetime"),

    // 開始日時順
    USE_START_DATETIME("use_start_datetime"),

    // 有効期限終了日時順
    USE_END_DATETIME("use_end_datetime"),

    // 表示順
    SORT_NO("sort_no")
}
