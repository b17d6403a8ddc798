/*
 * Builds a count request from the shared NautilusStamp settings and an optional check time, then
 * sends it through the shared API client.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.stamp.api.StampApiCommonCountRequest
import com.seldedex.ma2.stamp.api.StampApiCommonCountResponse

internal suspend fun stampCardCountResult(
        checkDateTime: NautilusZonedDateTime?
): StampApiCommonCountResponse {
    val client = NautilusStamp.apiClient
    // When checkDateTime is null, lastCheckDatetime is sent as null; otherwise its dateTimeString
    // is used.
    val request = StampApiCommonCountRequest(
            appVersion = NautilusStamp.nautilusAppInfo.appVersion,
            appLocale = NautilusStamp.nautilusAppInfo.appLocale,
            osVersion = NautilusStamp.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            lastCheckDatetime = checkDateTime?.dateTimeString
    )
    return client.getStampCardCount(request)
}
