/*
 * Describes one arrival item as strings and builds its web URLs on Constrans.URL_AOKI_WEB. The
 * three flags default to empty strings, and the companion constants number the twelve columns in
 * property order from 1.
 */
package com.seldedex.ma2.utils.model

import com.seldedex.ma2.utils.Constrans

data class ArrivalsObject(
    var categoryCode: String,
    var categoryName: String,
    var title: String,
    var itemCode: String,
    var color: String,
    var imageName: String,
    var price: String,
    var salePrice: String,
    var discount: String,
    var commingSoonFlag: String = "",
    var soldFlag: String = "",
    var applySalesPriceType: String = ""
) {
    /**
     * Recomputed on every read, e.g. itemCode A1 with imageName x.jpg gives the base plus
     * img/item/A1/x.jpg.
     */
    val imageUrl: String
        get() = Constrans.URL_AOKI_WEB +
                "img/item/${itemCode}/${imageName}"

    /**
     * color becomes the colorCode query, e.g. the base plus shop/item/A1?colorCode=05.
     */
    val itemUrl: String
        get() =
            Constrans.URL_AOKI_WEB + "shop/item/${itemCode}?colorCode=${color}"

    companion object {
        const val COLUMN_CATEGORY_CODE = 1
        const val COLUMN_CATEGORY_NAME = 2
        const val COLUMN_TITLE_ARRIVAL = 3
        const val COLUMN_ITEM_CODE = 4
        const val COLUMN_COLOR_CODE = 5
        const val COLUMN_IMAGE_NAME = 6
        const val COLUMN_PRICE = 7
        const val COLUMN_SALE_PRICE = 8
        const val COLUMN_DISCOUNT = 9
        const val COLUMN_COMING_SOON_FLAG = 10
        const val COLUMN_SOLD_FLAG = 11
        const val COLUMN_APPLY_SALE_PRICE_TYPE = 12
    }
}
