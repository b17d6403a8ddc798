/*
 * Holds one item row of a history listing in mutable, mostly nullable fields, and derives an image
 * address from two of them.
 */
package com.seldedex.ma2.api.model.model

import com.seldedex.ma2.utils.Constrans

data class ItemlistHistoryDetail(
    var itemName: String? = "",
    var itemQy: Long? = null,
    var itemAm: Long? = null,
    var itemAmTax: String? = null,
    var varietyName: String? = null,
    var colorName: String? = null,
    var colorCode: String? = null,
    var sizeName: String? = null,
    var itemCd: String? = null,
    var usualAm: Long? = null,
    var usualAmTax: Long? = null,
    var tenCd: String? = null,
    var itemColorImageFileName: String? = null,
    var janCode: String? = null,
    var itemCode: String? = null,
    var isGetInfo: Boolean = false,
    var firstPos: Int = 0,
    var secondPos:Int = 0
) {
    /**
     * Recomputed on every read, so it follows later changes to itemCode and
     * itemColorImageFileName.
     */
    val image: String get() {
        return Constrans.URL_AOKI_WEB + "img/item/" + itemCode+ "/" + itemColorImageFileName
    }
}
