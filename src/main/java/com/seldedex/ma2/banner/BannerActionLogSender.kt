/*
 * Sends a batch of banner action logs, supplied by the caller, in one request. App version,
 * locale, OS version and the account identifiers are read from the shared NautilusBanner state at
 * call time.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.BannerActionLog
import com.seldedex.ma2.banner.api.SetBannerActionLogRequest
import com.seldedex.ma2.banner.api.SetBannerActionLogResponse

/**
 * The list is passed through unchanged as bannerViewLogList, and there is no empty check, so an
 * empty list still produces a request.
 */
internal suspend fun sendBannerActionLogs(bannerActionLogList: List<BannerActionLog>): SetBannerActionLogResponse {
    return NautilusBanner.apiClient.setBannerActionLog(
        SetBannerActionLogRequest(
            appVersion = NautilusBanner.nautilusAppInfo.appVersion,
            appLocale = NautilusBanner.nautilusAppInfo.appLocale,
            osVersion = NautilusBanner.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusBanner.shopAccountAppId,
            cId = NautilusBanner.cId,
            pId = NautilusBanner.pId,
            bannerViewLogList = bannerActionLogList
        )
    )
}
