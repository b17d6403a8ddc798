/*
 * Error body for messaging calls. Date, message and code satisfy the shared error interface, while
 * pid is extra and nullable.
 */
package com.seldedex.ma2.messaging.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

internal data class MessagingApiCommonErrorResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "error_msg")
    override val errorMessage: String,
    @Json(name = "error_code")
    override val errorCode: Int,
    @Json(name = "pid")
    val pId: String?,
) : MaBaasApiErrorResponse
