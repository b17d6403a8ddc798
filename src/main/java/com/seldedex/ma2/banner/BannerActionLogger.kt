/*
 * Records a single banner action and sends it right away as a one-element log list. It uses the
 * same request shape as the batch sender, with the most recently known device location attached.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.BannerActionLog
import com.seldedex.ma2.banner.api.SetBannerActionLogRequest
import com.seldedex.ma2.banner.api.SetBannerActionLogResponse
import com.seldedex.ma2.format.ktx.toLocationString

/**
 * actionType is sent as its typeValue rather than as the enum. actionDatetime is forwarded as the
 * caller formatted it.
 */
internal suspend fun logActionBanner(bannerId: Int, actionDatetime: String, actionType: BannerActionType): SetBannerActionLogResponse {
    // This may be null. The safe calls below then hand null to toLocationString, and the request
    // is still sent because nothing returns early.
    val latestLocation = NautilusBanner.getLatestLocation()
    return NautilusBanner.apiClient.setBannerActionLog(
        SetBannerActionLogRequest(
            appVersion = NautilusBanner.nautilusAppInfo.appVersion,
            appLocale = NautilusBanner.nautilusAppInfo.appLocale,
            osVersion = NautilusBanner.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusBanner.shopAccountAppId,
            cId = NautilusBanner.cId,
            pId = NautilusBanner.pId,
            bannerViewLogList = listOf(
                BannerActionLog(
                    bannerId = bannerId,
                    actionDatetime = actionDatetime,
                    actionType = actionType.typeValue,
                    latitude = latestLocation?.latitude.toLocationString(),
                    longitude = latestLocation?.longitude.toLocationString()
                )
            )
        )
    )
}
