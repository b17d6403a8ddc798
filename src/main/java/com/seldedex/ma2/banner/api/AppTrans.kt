/*
 * JSON model holding one optional trans_param value, with a Moshi-generated adapter.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppTrans(
    @Json(name = "trans_param") val transParam: String?
)
