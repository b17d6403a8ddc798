/*
 * Converts the indicator style text used in configuration into an enum constant, returning a
 * caller-chosen default when no constant matches.
 */
package com.seldedex.ma2.banner.config

/**
 * カルーセルバナーのページインジケータの表示方法.
 *
 * @property typeValue 表示方法を表す文字列を指定してください.
 */
enum class CarouselImageIndicatorStyle(val typeValue: String) {

    /**
     * 常にインジケータを表示します。
     */
    ALWAYS("always"),

    /**
     * 複数の画像がある場合のみ表示します。
     */
    MANY("many");

    companion object {
        /**
         * 表示方法を簡単に変換します。
         *
         * @param typeValue 表示方法を表す文字列を指定してください.
         * @param defaultValue 該当する値がなかった場合に返します。
         */
        fun fromTypeValue(typeValue: String, defaultValue: CarouselImageIndicatorStyle = ALWAYS): CarouselImageIndicatorStyle {
            // The comparison is exact and case-sensitive, so "Many" does not match MANY and yields
            // defaultValue.
            return values().firstOrNull { it.typeValue == typeValue }
                ?:defaultValue
        }
    }
}
