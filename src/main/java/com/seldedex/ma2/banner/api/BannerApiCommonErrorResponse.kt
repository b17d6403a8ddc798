/*
 * Moshi decodes a banner API error body into this class, which meets MaBaasApiErrorResponse
 * through its date, message and code overrides.
 */
package com.seldedex.ma2.banner.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

data class BannerApiCommonErrorResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "error_msg") override val errorMessage: String,
    @Json(name = "error_code") override val errorCode: Int,
    @Json(name = "pid") val pId: String?,
) : MaBaasApiErrorResponse
