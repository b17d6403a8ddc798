package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Token check reply: errCode "I0000" while the face token is valid, "EA000737" when it has to be
 * asked again. The fields are read-only, so callers can smart-cast errCode after a check.
 */
class ResponseValidToken(
    @SerializedName("result")
    val result: Int? = null,
    @SerializedName("errCode")
    val errCode: String? = null,
    @SerializedName("comment")
    val comment: String? = null
)
