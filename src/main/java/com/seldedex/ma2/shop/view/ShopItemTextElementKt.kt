/*
 * Picks the ShopForView text for a ShopItemTextElement; the top-level function, named formatOf for
 * Java callers, only delegates to the extension.
 */
@file:JvmName("ShopItemTextElementKt")

package com.seldedex.ma2.shop.view

@JvmName("formatOf")
fun format(element: ShopItemTextElement, data: ShopForView?, distanceFormatter: (Double?) -> String?): String? = element.format(data, distanceFormatter)

fun ShopItemTextElement.format(data: ShopForView?, distanceFormatter: (Double?) -> String?): String? {
    return when (this) {
        ShopItemTextElement.SHOP_NAME -> data?.shopName
        ShopItemTextElement.ADDRESS -> data?.address
        // Even when data is null the formatter is still called, with null.
        ShopItemTextElement.DISTANCE -> distanceFormatter(data?.distance)
        ShopItemTextElement.OPEN_TIME -> data?.openTime
        else -> null
    }
}
