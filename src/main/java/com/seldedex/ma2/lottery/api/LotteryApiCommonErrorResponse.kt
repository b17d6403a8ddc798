/*
 * A Moshi model of the lottery API's JSON error body, mapping its snake_case keys onto the shared
 * error fields.
 */
package com.seldedex.ma2.lottery.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

/**
 * Only pid may be absent. The reflective adapter rejects a body that lacks any of the other three
 * keys.
 */
internal data class LotteryApiCommonErrorResponse(
    @Json(name = "date")
    override val date: String,
    @Json(name = "error_msg")
    override val errorMessage: String,
    @Json(name = "error_code")
    override val errorCode: Int,
    @Json(name = "pid")
    val pId: String?
) : MaBaasApiErrorResponse
