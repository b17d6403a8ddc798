/*
 * Decoded register_login reply, carrying only the shared date and pid.
 */
package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

internal data class RegisterLoginResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "pid")
    override val pId: String
) : IdentifyApiCommonNormalResponse
