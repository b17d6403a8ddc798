/*
 * Maps content API request kinds to their integer type codes.
 */
package com.seldedex.ma2.content.view

/**
 * The codes are not contiguous: 7 to 9 and 14 are unused.
 */
enum class ContentRequestType(val typeValue: Int) {
    GET_COMMON_CONTENT_LIST(1),
    GET_COMMON_CONTENT_COUNT(2),
    GET_PRIVATE_CONTENT_LIST(3),
    GET_PRIVATE_CONTENT_COUNT(4),
    GET_FAVORITE_SHOP_CONTENT_LIST(5),
    GET_FAVORITE_SHOP_CONTENT_COUNT(6),
    SET_FAVORITE_CONTENT(10),
    DELETE_FAVORITE_CONTENT(11),
    GET_FAVORITE_CONTENT_LIST(12),
    GET_CATEGORY_LIST(13),
    SET_CONTENT_VIEW_LOG(15);

    companion object {
        /**
         * Unknown codes return null; for example, 14 matches no entry and gives null.
         */
        fun fromTypeValue(value: Int): ContentRequestType? {
            return values().find { it.typeValue == value }
        }
    }
}
