/*
 * Models a paged history response that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.RcptItem

/**
 * Unlike the Long-typed list model, its counters and card number are Int, and rcptList starts as
 * an empty list rather than null.
 */
class ResponeHistoryBuy(

    @SerializedName("kensuu")
    var kensuu: Int? = null,

    @SerializedName("syrResult")
    var syrResult: Int? = null,

    @SerializedName("errCd")
    var errCd: String? = null,

    @SerializedName("cardNo")
    var cardNo: Int? = null,

    @SerializedName("perPage")
    var perPage: Int? = null,

    @SerializedName("totalPages")
    var totalPages: Int? = null,

    @SerializedName("pageNo")
    var pageNo: Int? = null,

    @SerializedName("rcptList")
    var rcptList: ArrayList<RcptItem> = ArrayList()
)
