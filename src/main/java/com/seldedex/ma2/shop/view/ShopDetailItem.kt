/*
 * Lists the items a shop detail screen can show, each paired with a private string key. Since the
 * key cannot be read from outside, the companion lookup is the only way to turn such a string into
 * an item.
 */
package com.seldedex.ma2.shop.view

/**
 * 店舗詳細項目
 */
enum class ShopDetailItem(private val typeValue: String) {
    /**
     * 地図
     */
    SHOP_MAP("map"),

    /**
     * 店舗名
     */
    SHOP_NAME("name"),

    /**
     * 店舗画像
     */
    SHOP_IMAGE("images"),

    /**
     * 外部リンク（複数）
     */
    SHOP_LINK("links"),

    /**
     * 営業時間
     */
    BUSINESS_HOUR("business_hour"),

    /**
     * 定休日
     */
    HOLIDAY("holiday"),

    /**
     * 平均予算（昼）
     */
    BUDGET_FOR_DAYTIME("budget_for_daytime"),

    /**
     * 平均予算（夜）
     */
    BUDGET_FOR_NIGHTTIME("budget_for_nighttime"),

    /**
     * 平均予算
     */
    AVERAGE_BUDGET("average_budget"),

    /**
     * アピール
     */
    APPEAL("appeal"),

    /**
     * 広告メッセージ
     */
    ADS_MESSAGE("ads_message"),

    /**
     * 住所
     */
    SHOP_ADDRESS("address"),

    /**
     * 電話番号
     */
    SHOP_TEL("telephone"),

    /**
     * 業態
     */
    BUSINESS_NAME("business"),

    /**
     * アクセス
     */
    ACCESS("access"),

    /**
     * 緊急通知
     */
    EMERGENCY_NOTIFICATION("emergency_notification"),

    /**
     * 距離
     */
    DISTANCE("distance"),

    /**
     * タグ
     */
    SHOP_TAGS("shop_tags");

    companion object {
        /**
         * Scans the values in declaration order and returns the first exact, case-sensitive match,
         * for example "telephone" gives SHOP_TEL; an unknown key gives null rather than throwing,
         * unlike valueOf.
         */
        fun fromTypeValue(typeValue: String): ShopDetailItem? =
            values().firstOrNull {
                it.typeValue == typeValue
            }
    }
}
