/*
 * Extension shorthand that passes the receiver string to
 * ShopSearchTagFilteringCondition.fromTypeValue.
 */
package com.seldedex.ma2.shop.config

internal fun String.toShopSearchTagFilteringCondition(): ShopSearchTagFilteringCondition? {
    return ShopSearchTagFilteringCondition.fromTypeValue(this)
}
