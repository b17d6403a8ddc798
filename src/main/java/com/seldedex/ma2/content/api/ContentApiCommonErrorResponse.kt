/*
 * Maps the error JSON body onto the shared MaBaasApiErrorResponse contract through Moshi names,
 * keeping the date, message and numeric code, plus an optional pid.
 */
package com.seldedex.ma2.content.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

data class ContentApiCommonErrorResponse(
        @Json(name = "date")
        override val date: String,
        @Json(name = "error_msg")
        override val errorMessage: String,
        @Json(name = "error_code")
        override val errorCode: Int,
        @Json(name = "pid")
        val pId: String?
) : MaBaasApiErrorResponse
