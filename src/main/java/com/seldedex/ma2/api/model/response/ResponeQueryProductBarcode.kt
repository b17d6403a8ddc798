/*
 * Holds a barcode product search response whose fields are bound to JSON keys through Gson
 * SerializedName.
 */
package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.SearchResultBarcodeProduct
import java.util.ArrayList

/**
 * Non-null defaults are used here: an empty result list, result -1, and empty errCode and comment.
 * Not a data class, so equality and toString come from Any.
 */
class ResponeQueryProductBarcode(
    // 商品検索結果
    @SerializedName("searchResults")
    var searchResults: ArrayList<SearchResultBarcodeProduct> = arrayListOf(),

    // 処理結果
    @SerializedName("result")
    var result: Int? = -1,

    // エラーコード
    @SerializedName("errCode")
    var errCode: String? = "",

    // コメント
    @SerializedName("comment")
    var comment: String? = ""
)
