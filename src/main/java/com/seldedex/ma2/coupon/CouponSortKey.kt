/*
 * Describes one coupon sort rule as a key plus a direction, both parsed from configuration text;
 * each parser returns null instead of throwing when the text matches no constant.
 */
package com.seldedex.ma2.coupon

/**
 * クーポンの並び替え設定を表すクラス.<br>
 *
 * @property keyName    キーの名称
 * @property order      並び順
 */
data class CouponSortKey(val keyName: KeyName, val order: Order) {
    // 設定に記載された並び順のキーに対応する、キーの名称.
    enum class KeyName(val configValue: String) {
        PUBLISH_START_DATE_TIME("publish_start_datetime"),
        PUBLISH_END_DATE_TIME("publish_end_datetime"),
        USE_START_DATE_TIME("use_start_datetime"),
        USE_END_DATE_TIME("use_end_datetime"),
        SORT_NUMBER("sort_no");

        companion object {
            fun fromConfig(config: String): KeyName? {
                // Scans constants in declaration order with exact, case-sensitive comparison, so
                // "sort_no" gives SORT_NUMBER but "Sort_No" gives null.
                values().forEach { if (config == it.configValue) return it }
                return null
            }
        }
    }

    // 設定に記載された並び順に対応する、並び順.
    enum class Order(val configValue: String) {
        ASCENDING("ascending"),
        DESCENDING("descending");

        companion object {
            fun fromConfig(config: String): Order? {
                values().forEach { if (config == it.configValue) return it }
                return null
            }
        }
    }
}
