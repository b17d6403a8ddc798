package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Number of items in the online shop's cart (FetchCartItemCount).
 */
class ResponeCartCount(
    @SerializedName("cartItemCount")
    var cartItemCount: Int? = null
) : ResponeBase()
