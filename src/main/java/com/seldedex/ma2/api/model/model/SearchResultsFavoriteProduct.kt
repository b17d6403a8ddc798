/*
 * Holds one favorite-product record that Gson fills from JSON, matching keys through the
 * SerializedName annotations. The only behaviour is imageUrl, which builds an image address from
 * itemCode and imagePath. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor, and keys missing from the JSON keep those defaults.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.utils.Constrans

/**
 * Most fields default to null, but offRate starts at 0, serviceItemInfo at an empty list, and the
 * store name and stock fields at empty strings, so code reading them must expect either form.
 */
data class SearchResultsFavoriteProduct (
    @SerializedName("favoriteItemId")
    var favoriteItemId: Int? = null,
    @SerializedName("itemSkuId")
    var itemSkuId: Int? = null,
    @SerializedName("itemCode")
    var itemCode: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("shopCode")
    var shopCode: String? = null,
    @SerializedName("shopName")
    var shopName: String? = null,
    @SerializedName("brandName")
    var brandName: String? = null,
    @SerializedName("itemName1")
    var itemName1: String? = null,
    @SerializedName("itemNumber")
    var itemNumber: String? = null,
    @SerializedName("serviceTargetItemNumberArray")
    var serviceTargetItemNumberArray: List<String>? = null,
    @SerializedName("colorCode")
    var colorCode: String? = null,
    @SerializedName("colorName")
    var colorName: String? = null,
    @SerializedName("sizeCode")
    var sizeCode: String? = null,
    @SerializedName("sizeName")
    var sizeName: String? = null,
    @SerializedName("itemSalesStartDatetime")
    var itemSalesStartDatetime: String? = null,
    @SerializedName("itemSalesEndDatetime")
    var itemSalesEndDatetime: String? = null,
    @SerializedName("itemRegularPrice")
    var itemRegularPrice: Int? = null,
    @SerializedName("salePrice")
    var salePrice: Int? = null,
    @SerializedName("offRate")
    var offRate: Int? = 0,
    @SerializedName("orderPossibleQty")
    var orderPossibleQty: Int? = null,
    @SerializedName("stockStatusCode")
    var stockStatusCode: String? = null,
    @SerializedName("arrivalPlanDate")
    var arrivalPlanDate: String? = null,
    @SerializedName("createDatetime")
    var createDatetime: String? = null,
    @SerializedName("mailAddress")
    var mailAddress: String? = null,
    @SerializedName("taxRate")
    var taxRate: Int? = null,
    @SerializedName("taxedTypeCode")
    var taxedTypeCode: String? = null,
    @SerializedName("serviceItemInfo")
    var serviceItemInfo: ArrayList<ServiceItemInfo> = arrayListOf(),
    @SerializedName("applySalesPriceType")
    var applySalesPriceType: String? = null,
    var stockCode: String? = "",
    var storeNameFavorite1: String? = "",
    var storeNameFavorite2: String? = "",
    var storeNameFavorite3: String? = "",
    var storeStockStatus1: String? = "",
    var storeStockStatus2: String? = "",
    var storeStockStatus3: String? = "",
    var storeName: String? = ""
) {
    // Rebuilt on every read, with nothing cached. For itemCode "A1" and imagePath "p.jpg" it
    // yields URL_AOKI_WEB followed by "img/item/A1/p.jpg". A null itemCode or imagePath is
    // concatenated as the text "null".
    val imageUrl: String get() {
        return Constrans.URL_AOKI_WEB + "img/item/" + itemCode + "/" + imagePath
    }
}
