package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

/**
 * 機器登録レスポンス
 */
data class RegisterDeviceResponse(
        @Json(name = "date") override val date: String,
        @Json(name = "device_id") override val deviceId: String?
) : PushServiceApiCommonNormalResponse
