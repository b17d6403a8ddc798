package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName
import com.seldedex.ma2.api.model.model.ReCommendProduct

/**
 * Recommendation rule reply (recommend/rule, JSON output).
 */
data class ListItemReCommendResponse(
    @SerializedName("items")
    var items: ArrayList<ReCommendProduct> = ArrayList()
)
