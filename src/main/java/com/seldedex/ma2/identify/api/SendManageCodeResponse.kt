/*
 * Moshi maps the JSON keys "date" and "pid" onto the shared normal-response properties.
 */
package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

data class SendManageCodeResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String
) : IdentifyApiCommonNormalResponse
