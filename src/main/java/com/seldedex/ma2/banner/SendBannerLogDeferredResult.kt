package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.BannerActionLog
import com.seldedex.ma2.banner.api.SetBannerActionLogRequest
import com.seldedex.ma2.format.ktx.toLocationString

/**
 * Sends all given logs in one request. An empty list still sends a request with no entries.
 */
internal suspend fun sendBannerLogDeferredResult(bannerLogList: List<BannerLog>) {
    val lastLocation = NautilusBanner.latestLocation
    val bannerApiClient = NautilusBanner.apiClient
    val appVersion = NautilusBanner.nautilusAppInfo.appVersion
    val appLocale = NautilusBanner.nautilusAppInfo.appLocale
    val osVersion = NautilusBanner.nautilusAppInfo.osVersion
    val shopAccountAppId = NautilusBanner.getShopAccountAppId()
    val cId = NautilusBanner.getCId()
    val pId = NautilusBanner.getPId()

    // Every entry gets the same location, read once at line 9 when sending, not when the action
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
        appId = shopAccountAppId,
        cId = cId,
        pId = pId,
        bannerActionLogs = bannerActionLogs
    )

    bannerApiClient.setBannerActionLog(setBannerActionLogRequest)
}
