/*
 * Builds one action-log request from a batch of buffered banner logs and posts it through the
 * banner API client in a single call. App version, locale, OS version, shop account app id and the
 * two ids are read once from NautilusBanner. Each BannerLog becomes a BannerActionLog carrying its
 * banner id, formatted time and numeric action type.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.BannerActionLog
import com.seldedex.ma2.banner.api.SetBannerActionLogRequest
import com.seldedex.ma2.format.ktx.toLocationString

internal suspend fun sendBannerLogDeferredResult(bannerLogList: List<BannerLog>) {
    val lastLocation = NautilusBanner.getLatestLocation()
    val bannerApiClient = NautilusBanner.apiClient
    val appVersion = NautilusBanner.nautilusAppInfo.appVersion
    val appLocale = NautilusBanner.nautilusAppInfo.appLocale
    val osVersion = NautilusBanner.nautilusAppInfo.osVersion
    val shopAccountAppId = NautilusBanner.shopAccountAppId
    val cId = NautilusBanner.cId
    val pId = NautilusBanner.pId

    // Every entry gets the same location, read once at the start of sending, not when the action
    // happened.
    val bannerActionLogs = bannerLogList.map { log ->
        BannerActionLog(
            bannerId = log.banner.bannerId,
            actionDatetime = log.actionDatetime.dateTimeString,
            actionType = log.actionType.typeValue,
            latitude = lastLocation?.latitude.toLocationString(),
            longitude = lastLocation?.longitude.toLocationString()
        )
    }

    val setBannerActionLogRequest = SetBannerActionLogRequest(
        appVersion = appVersion,
        appLocale = appLocale,
        osVersion = osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        bannerViewLogList = bannerActionLogs
    )

    // The response is discarded, and any exception from the client reaches the caller because
    // nothing here catches it.
    bannerApiClient.setBannerActionLog(setBannerActionLogRequest)
}
