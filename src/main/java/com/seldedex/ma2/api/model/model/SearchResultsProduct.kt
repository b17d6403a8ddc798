/*
 * Holds one product entry from a search response, filled by Gson through the SerializedName keys,
 * with every scalar nullable and the two image lists defaulting to empty. Read-only properties and
 * one method build web links for the item page and its main image by joining the fields onto
 * Constrans.URL_AOKI_WEB. Nothing is cached: each read rebuilds the string, so later changes to
 * the var fields show up in the next link.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.utils.Constrans

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a key
 * absent from the JSON keeps its default here; equals, hashCode and copy cover only these
 * constructor properties.
 */
data class SearchResultsProduct(
    @SerializedName("itemCode") var itemCode: String? = null,
    @SerializedName("itemSkuId") var itemSkuId: Int? = null,
    @SerializedName("colorCode") var colorCode: String? = null,
    @SerializedName("colorName") var colorName: String? = null,
    @SerializedName("shopCode") var shopCode: String? = null,
    @SerializedName("shopName") var shopName: String? = null,
    @SerializedName("brandCode") var brandCode: String? = null,
    @SerializedName("brandName") var brandName: String? = null,
    @SerializedName("mainLargeCategoryCode") var mainLargeCategoryCode: String? = null,
    @SerializedName("mainSmallCategoryCode") var mainSmallCategoryCode: String? = null,
    @SerializedName("salesStartDatetime") var salesStartDatetime: String? = null,
    @SerializedName("salesEndDatetime") var salesEndDatetime: String? = null,
    @SerializedName("itemSalesStartDatetimeFirst") var itemSalesStartDatetimeFirst: String? = null,
    @SerializedName("itemName") var itemName: String? = null,
    @SerializedName("mainImagePath") var mainImagePath: String? = null,
    @SerializedName("otherImagePath") var otherImagePath: ArrayList<OtherImagePath> = arrayListOf(),
    @SerializedName("colorChipImagePath") var colorChipImagePath: ArrayList<ColorChipImagePath> = arrayListOf(),
    @SerializedName("applySalesPriceType") var applySalesPriceType: String? = null,
    @SerializedName("minSalePrice") var minSalePrice: Int? = null,
    @SerializedName("maxSalePrice") var maxSalePrice: Int? = null,
    @SerializedName("minOffRate") var minOffRate: Int? = null,
    @SerializedName("maxOffRate") var maxOffRate: Int? = null,
    @SerializedName("minRegularPrice") var minRegularPrice: Int? = null,
    @SerializedName("maxRegularPrice") var maxRegularPrice: Int? = null,
    @SerializedName("grantTargetIconNumber") var grantTargetIconNumber: ArrayList<Int>? = null,
    @SerializedName("itemAttributeValue1") var itemAttributeValue1: String? = null,
    @SerializedName("itemExplanation") var itemExplanation: String? = null,
    @SerializedName("mediaName") var mediaName: ArrayList<String>? = null,
    @SerializedName("setDiscountId") var setDiscountId: Int? = null,
    @SerializedName("setDiscountName") var setDiscountName: String? = null,
    @SerializedName("taxRate") var taxRate: Int? = null,
    @SerializedName("taxedTypeCode") var taxedTypeCode: String? = null,
    @SerializedName("fewInStockFlag") var fewInStockFlag: Boolean? = null,
    @SerializedName("tryOnReservationDecisionFlag") var tryOnReservationDecisionFlag: Boolean? = null,
    @SerializedName("minRegularPriceTaxExcluded") var minRegularPriceTaxExcluded: Float? = null,
    @SerializedName("maxRegularPriceTaxExcluded") var maxRegularPriceTaxExcluded: Float? = null,
    @SerializedName("minSalePriceTaxExcluded") var minSalePriceTaxExcluded: Float? = null,
    @SerializedName("maxSalePriceTaxExcluded") var maxSalePriceTaxExcluded: Float? = null
) {
    // A getter with no backing field, so Gson neither reads nor writes it; the values are joined
    // as they are, without URL encoding.
    val itemUrl: String get() {
        // With itemCode "A1" and colorCode "05", this gives the base plus
        // "shop/item/A1?colorCode=05&utm_source=apuri&utm_medium=search&utm_campaign=app_search_itemlist".
        return Constrans.URL_AOKI_WEB + "shop/item/" + itemCode + "?colorCode=" + colorCode + "&utm_source=apuri&utm_medium=search&utm_campaign=app_search_itemlist"
    }

    // Same item link as itemUrl, but without the utm query parameters.
    val itemUrlRecommend: String get() {
        // String concatenation writes a null field as the text "null", so a null itemCode yields
        // "shop/item/null?colorCode=...".
        return Constrans.URL_AOKI_WEB + "shop/item/" + itemCode + "?colorCode=" + colorCode
    }

    // Rebuilt on each call; a null itemCode or mainImagePath becomes the text "null" inside the
    // returned path.
    fun getMainImagePathSearchProduct() : String {
        // No slash is added after the base, so URL_AOKI_WEB must end with "/". mainImagePath is
        // taken as relative to the item's image folder, e.g. "img/item/A1/" + mainImagePath.
        return Constrans.URL_AOKI_WEB +"img/item/" + itemCode + "/" + mainImagePath
    }
}
