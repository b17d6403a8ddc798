/*
 * Moshi mapping of the API's error body onto the shared error interface, plus an optional pid
 * field that may be absent.
 */
package com.seldedex.ma2.util.geo.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

internal data class GeoUtilApiCommonErrorResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "error_msg") override val errorMessage: String,
    @Json(name = "error_code") override val errorCode: Int,
    @Json(name = "pid") val pId: String?
) : MaBaasApiErrorResponse
