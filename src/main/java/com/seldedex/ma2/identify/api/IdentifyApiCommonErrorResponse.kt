/*
 * Maps an identify error body's date, error_msg and error_code onto MaBaasApiErrorResponse and
 * keeps an optional pid alongside.
 */
package com.seldedex.ma2.identify.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

internal data class IdentifyApiCommonErrorResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "error_msg")
    override val errorMessage: String,
    @Json(name = "error_code")
    override val errorCode: Int,
    @Json(name = "pid")
    val pId: String?
) : MaBaasApiErrorResponse {
}
