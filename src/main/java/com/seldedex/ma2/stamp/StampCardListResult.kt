/*
 * Requests the stamp cards for the given ids, using the shared NautilusStamp settings and API
 * client.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.StampApiCommonListRequest
import com.seldedex.ma2.stamp.api.StampCardListResponse

internal suspend fun stampCardListResult(
        stampCardIdList: List<Int>
): StampCardListResponse {
    val client = NautilusStamp.apiClient
    // The id list is passed as given, so an empty list or duplicate ids go into the request
    // unchanged.
    val request = StampApiCommonListRequest(
            appVersion = NautilusStamp.nautilusAppInfo.appVersion,
            appLocale = NautilusStamp.nautilusAppInfo.appLocale,
            osVersion = NautilusStamp.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            stampIdList = stampCardIdList
    )
    return client.getStampCardList(request)
}
