/*
 * Maps each stamp card API request kind to an integer code. fromTypeValue finds the kind for a
 * code by linear search and returns null for unknown codes.
 */
package com.seldedex.ma2.stamp_ui.view

/**
 * スタンプカードAPIのリクエスト種別
 */
@Suppress("MagicNumber")
enum class NautilusStampCardRequestType(val typeValue: Int) {
    GET_STAMP_CARD_LIST(1),
    CHECK_IN(2),
    EXCHANGE_PRIZE(3),
    CHECK_STAMP_CARD_COUNT(4);

    companion object {
        fun fromTypeValue(typeValue: Int): NautilusStampCardRequestType? {
            values().forEach { enum ->
                if (enum.typeValue == typeValue) {
                    return enum
                }
            }
            return null
        }
    }
}
