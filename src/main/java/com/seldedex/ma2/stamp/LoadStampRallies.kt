/*
 * Fetches the stamp rally list through the module's API client, suspending until the response
 * arrives.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.StampApiCommonListRequest
import com.seldedex.ma2.stamp.api.StampRallyListResponse

/**
 * Builds the shared list request from app info and this module's IDs. The given IDs are sent
 * unchanged as stampIdList.
 */
internal suspend fun NautilusStamp.loadStampRallies(stampRallyIdList: List<Int>?): StampRallyListResponse {
    val args = StampApiCommonListRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        stampIdList = stampRallyIdList
    )
    // Errors thrown by getStampRallyList are not caught here and reach the caller.
    return apiClient.getStampRallyList(args)
}
