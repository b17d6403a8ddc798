/*
 * Holds one purchase response: result and error codes, card, log number, date, store, receipt,
 * totals and the bought items as ItemBuy entries.
 */
package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.ItemBuy

/**
 * Each JSON key matches its property name; absent values stay null, but itemList starts empty.
 */
data class ResponeItemBuy(
    @SerializedName("kensuu")
    var kensuu: Int? = null,
    @SerializedName("syrResult")
    var syrResult: Int? = null,
    @SerializedName("errCd")
    var errCd: String? = null,
    @SerializedName("cardNo")
    var cardNo: Int? = null,
    @SerializedName("logNo")
    var logNo: Int? = null,
    @SerializedName("buyYmd")
    var buyYmd: Int? = null,
    @SerializedName("store")
    var store: String? = null,
    @SerializedName("rcptNo")
    var rcptNo: Int? = null,
    @SerializedName("sum")
    var sum: Int? = null,
    @SerializedName("sumTax")
    var sumTax: Int? = null,
    @SerializedName("itemList")
    var itemList: ArrayList<ItemBuy> = ArrayList()
)
