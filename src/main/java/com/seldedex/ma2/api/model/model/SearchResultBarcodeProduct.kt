package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.db.HistoryScanTable

/**
 * The JSON key itemColorImageFileName is read into itemColorImagePath, and convertSaveToDb writes
 * it back under the file-name field.
 */
data class SearchResultBarcodeProduct(
    //jan code
    @SerializedName("janCode")
    var janCode: String? = null,
    //商品コード
    @SerializedName("itemCode")
    var itemCode: String? = null,
    //商品名
    @SerializedName("itemName")
    var itemName: String? = null,
    //カラー画像パス
    @SerializedName("itemColorImageFileName")
    var itemColorImagePath: String? = null,
    //カラーコード
    @SerializedName("colorCode")
    var colorCode: String? = null,
    //カラー名
    @SerializedName("colorName")
    var colorName: String? = null,
    //サイズコード
    @SerializedName("sizeCode")
    var sizeCode: String? = null,
    //サイズ名
    @SerializedName("sizeName")
    var sizeName: String? = null
){
    /**
     * Null fields are copied as null. typeRed is stored as statusRed.
     */
    fun convertSaveToDb(typeRed: Int): HistoryScanTable {
        // timeScan is stamped when this is called, so every conversion gets a new time.
        return HistoryScanTable(
            timeScan = System.currentTimeMillis(),
            janCode = janCode,
            itemCode = itemCode, itemName = itemName,
            itemColorImagePath = itemColorImagePath,
            colorCode = colorCode,
            colorName = colorName,
            sizeCode = sizeCode,
            sizeName = sizeName,
            statusRed = typeRed
        )
    }
}
