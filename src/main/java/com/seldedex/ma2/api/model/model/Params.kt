package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * The request parameters the STAFF START API echoes back with a list; any key may be absent.
 */
data class Params(
    @SerializedName("merchant_id")
    var merchantId: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("count")
    var count: String? = null,
    @SerializedName("page")
    var page: String? = null
)
