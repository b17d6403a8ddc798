/*
 * Reply to the open-push request: shared date and device id fields, plus an optional pid.
 */
package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

data class OpenPushMessageResponse(
        @param:Json(name = "date") override val date: String,
        @param:Json(name = "device_id") override val deviceId: String? = null,
        @param:Json(name = "pid") val pId: String?
) : PushServiceApiCommonNormalResponse
