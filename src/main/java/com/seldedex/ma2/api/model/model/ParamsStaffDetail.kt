/*
 * Holds a merchant id and a user id; both are nullable and start as null.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes these under the snake_case keys merchant_id and user_id.
 */
data class ParamsStaffDetail(
    @SerializedName("merchant_id")
    var merchantId: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
)
