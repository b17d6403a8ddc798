/*
 * Error body returned by the stamp endpoints.
 */
package com.seldedex.ma2.stamp.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

/**
 * Fills the shared MaBaasApiErrorResponse fields (date, message, code), plus a pid that may be
 * missing.
 */
data class StampApiCommonErrorResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "error_msg") override val errorMessage: String,
    @Json(name = "error_code") override val errorCode: Int,
    @Json(name = "pid") val pId: String?,
) : MaBaasApiErrorResponse
