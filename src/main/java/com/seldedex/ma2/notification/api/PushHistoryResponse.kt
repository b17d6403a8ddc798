/*
 * Reply from the push history endpoint, decoded by Moshi; pushHistoryList is nullable, while date
 * and pId are required non-null values.
 */
package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

data class PushHistoryResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "device_id") override val deviceId: String? = null,
    @Json(name = "push_history_list") val pushHistoryList: List<NautilusRemoteMessage>?,
    @Json(name = "pid") val pId: String
) : PushServiceApiCommonNormalResponse
