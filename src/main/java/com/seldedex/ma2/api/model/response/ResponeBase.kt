package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Common reply of the AokiAppReceive API: result, errCode ("I0000" on success) and comment.
 */
open class ResponeBase(
    @SerializedName("result")
    var result: Int? = null,
    @SerializedName("errCode")
    var errCode: String? = null,
    @SerializedName("comment")
    var comment: String? = null
)
