/*
 * Tag filtering conditions keyed by lower-case strings; fromTypeValue returns the exact match, so
 * "or" gives OR and "OR" or null gives null.
 */
package com.seldedex.ma2.shop.config

enum class ShopSearchTagFilteringCondition(val typeValue: String) {
    OR("or"),
    AND("and");

    companion object {
        fun fromTypeValue(typeValue: String?): ShopSearchTagFilteringCondition? {
            values().forEach { shopSearchTagFilteringCondition ->
                if (shopSearchTagFilteringCondition.typeValue == typeValue) return shopSearchTagFilteringCondition
            }
            return null
        }
    }
}
