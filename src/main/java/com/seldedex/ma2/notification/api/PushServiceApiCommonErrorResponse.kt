package com.seldedex.ma2.notification.api

import com.seldedex.ma2.util.network.MaBaasApiErrorResponse
import com.squareup.moshi.Json

/**
 * Push Service API共通のエラーレスポンス
 */
data class PushServiceApiCommonErrorResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "error_msg") override val errorMessage: String,
    @Json(name = "error_code") override val errorCode: Int,
    @Json(name = "stat") val status: String,
    @Json(name = "device_id") val deviceId: String?
):
    MaBaasApiErrorResponse
