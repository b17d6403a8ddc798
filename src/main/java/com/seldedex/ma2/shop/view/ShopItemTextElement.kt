/*
 * Names which shop text field to show, keyed by a string element name such as "shop_name"; an
 * unknown name maps to NONE.
 */
package com.seldedex.ma2.shop.view

/**
 * ショップ要素定義のテキスト種。
 */
enum class ShopItemTextElement(private val elementName: String) {
    SHOP_NAME("shop_name"),
    ADDRESS("address"),
    DISTANCE("distance"),
    OPEN_TIME("open_time"),
    NONE("none"),
    ;

    fun getElementName(): String {
        return elementName
    }

    companion object {
        /**
         * ショップ要素定義のテキスト種種別を取得。
         */
        fun fromElementName(elementName: String): ShopItemTextElement {
            // Scans every constant in turn; an unmatched name returns NONE, not null.
            return values().find { it.getElementName() == elementName } ?: NONE
        }
    }
}
