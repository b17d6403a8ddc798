/*
 * Holds one store record read from JSON with Gson, one property per JSON key. Every value,
 * including the coordinates, phone remarks and stock quantity, arrives as a nullable string, so
 * callers must parse and null-check it themselves.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class StoreList(
        @SerializedName("storeCode") var storeCode: String? = null,
        @SerializedName("storeName") var storeName: String? = null,
        @SerializedName("shopInfo") var shopInfo: ArrayList<ShopInfo> = arrayListOf(),
        @SerializedName("prefCode") var prefCode: String? = null,
        @SerializedName("prefName") var prefName: String? = null,
        @SerializedName("billingCity") var billingCity: String? = null,
        @SerializedName("billingStreet") var billingStreet: String? = null,
        @SerializedName("billingBuilding") var billingBuilding: String? = null,
        @SerializedName("stockNumberCode") var stockNumberCode: String? = null,
        @SerializedName("keepRegisterTargetCode") var keepRegisterTargetCode: String? = null,
        @SerializedName("fittingReservationDisplayTarget") var fittingReservationDisplayTarget: String? = null,
        @SerializedName("shopReceiptDisplayTarget") var shopReceiptDisplayTarget: String? = null,
        @SerializedName("storeInventoryCollectionTarget") var storeInventoryCollectionTarget: String? = null,
        @SerializedName("storeTel") var storeTel: String? = null,
        @SerializedName("latitude") var latitude: String? = null,
        @SerializedName("longitude") var longitude: String? = null,
        @SerializedName("businessHours1") var businessHours1: String? = null,
        @SerializedName("tel1Remarks1") var tel1Remarks1: String? = null,
        @SerializedName("tel1Remarks2") var tel1Remarks2: String? = null,
        @SerializedName("faxRemarks1") var faxRemarks1: String? = null,
        @SerializedName("faxRemarks2") var faxRemarks2: String? = null,
        @SerializedName("areaTypeCode") var areaTypeCode: String? = null,
        @SerializedName("areaTypeName") var areaTypeName: String? = null,
        @SerializedName("stockQty") var stockQty: String? = null
)
