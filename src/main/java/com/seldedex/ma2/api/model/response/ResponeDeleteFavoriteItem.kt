package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of the favourite-item delete; the error body has the same result, errCode and comment keys.
 */
class ResponeDeleteFavoriteItem(
    @SerializedName("result")
    var result: Int? = null,
    @SerializedName("errCode")
    var errCode: String? = null,
    @SerializedName("comment")
    var comment: String? = null
)
