/*
 * Describes one sort order for fetching content lists, read from config strings and mapped onto
 * the web API's sort enums. Each enum's fromConfig matches its configValue exactly, and
 * convertIntoWebApi turns the pair into a ContentSort through createContentSort.
 */
package com.seldedex.ma2.content

import com.seldedex.ma2.content.api.ContentSort
import com.seldedex.ma2.content.api.SortKeyName
import com.seldedex.ma2.content.api.SortType

/**
 * コンテンツ一覧取得時に適用するソート順.
 *
 * @property keyName ソート対象項目名.
 * @property order ソート順.
 */
data class ContentSortKey(
    val keyName: KeyName,
    val order: Order
) {
    /**
     * ソート対象項目名.
     *
     * @property configValue 設定ファイルに記載する値.
     */
    enum class KeyName(val configValue: String) {
        /** 配信開始日時. */
        PUBLISH_START_DATE_TIME("publish_start_datetime"),

        /** 配信終了日時. */
        PUBLISH_END_DATE_TIME("publish_end_datetime"),

        /** 表示順. */
        SORT_NUMBER("sort_no");

        /**
         * The match on configValue is exact and case-sensitive, so an unknown string such as
         * "Sort_No" returns null and callers must handle a missing key.
         */
        companion object {
            /**
             * 設定ファイルに記載された値からキー名を取得する.
             *
             * @return キー名.
             */
            fun fromConfig(config: String) = values().find { it.configValue == config }
        }
    }

    /**
     * ソート順.
     *
     * @property configValue 設定ファイルに記載する値.
     */
    enum class Order(val configValue: String) {
        /** 昇順. */
        ASCENDING("ascending"),

        /** 降順. */
        DESCENDING("descending");

        /**
         * Matches the same exact way as KeyName.fromConfig: "ascending" gives ASCENDING, and any
         * unmatched string gives null.
         */
        companion object {
            /**
             * 設定ファイルに記載された値からソート順を取得する.
             *
             * @return ソート順.
             */
            fun fromConfig(config: String) = values().find { it.configValue == config }
        }
    }

    /**
     * Both when expressions cover every enum value, so adding a KeyName or Order value fails
     * compilation until a web API mapping is added here.
     */
    internal fun convertIntoWebApi() = ContentSort.createContentSort(
        sortKeyName = when (keyName) {
            KeyName.PUBLISH_START_DATE_TIME -> SortKeyName.RELEASE_DATETIME
            KeyName.PUBLISH_END_DATE_TIME -> SortKeyName.CLOSE_DATETIME
            KeyName.SORT_NUMBER -> SortKeyName.SORT_NO
        },
        sortType = when (order) {
            Order.ASCENDING -> SortType.ASC
            Order.DESCENDING -> SortType.DESC
        }
    )
}
