/*
 * Moshi maps this token-registration reply: a required date string and a device_id that may be
 * absent.
 */
package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

data class RegisterTokenResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "device_id") override val deviceId: String?
) : PushServiceApiCommonNormalResponse
