/*
 * Pairs a shop code with its name, both mapped from JSON keys.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class ShopInfo (
    @SerializedName("shopCode")
    var shopCode: String? = null,
    @SerializedName("shopName")
    var shopName: String? = null
)
