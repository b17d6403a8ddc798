/*
 * Maps web presentation type strings to enum constants, and uses a default chosen by the caller
 * for strings that match none.
 */
package com.seldedex.ma2.config

/**
 * Web表示タイプ
 */
enum class WebPresentationType(val typeValue: String) {
    INTERNAL("internal"),
    EXTERNAL("external");

    /**
     * typeValue で指定された文字列に対応する WebPresentationType を返す。
     * 適切なものが存在しなかった場合は、defaultValue が返される。
     */
    companion object {
        /**
         * Matching is exact and case-sensitive, so "External" returns INTERNAL unless the caller
         * passes another default.
         */
        fun fromTypeValue(typeValue: String, defaultValue: WebPresentationType = INTERNAL): WebPresentationType {
            for (type in values()) {
                if (type.typeValue == typeValue) {
                    return type
                }
            }
            return defaultValue
        }
    }
}
