/*
 * Fetches the banners for a category from the API and maps each returned item into the Banner
 * model. Along the way it converts the publish datetimes, the link type, the web link and the app
 * link.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.banner.api.BannerListRequest
import com.seldedex.ma2.banner.api.LinkType
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * A null categoryId is sent as 0, so loadBannerList(null) and loadBannerList(0) send the same
 * request. If the response has null items, the result is an empty list, never null.
 */
internal suspend fun loadBannerList(categoryId: Int?): List<Banner> {
    return NautilusBanner.apiClient.getBannerList(
        BannerListRequest(
            appVersion = NautilusBanner.nautilusAppInfo.appVersion,
            appLocale = NautilusBanner.nautilusAppInfo.appLocale,
            osVersion = NautilusBanner.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusBanner.shopAccountAppId,
            cId = NautilusBanner.cId,
            pId = NautilusBanner.pId,
            categoryId = categoryId ?: 0
        )
    ).items?.map {
        // Publish dates are wrapped in NautilusZonedDateTime. linkType, webParam and appTrans are
        // converted only when they are non-null; otherwise the matching Banner field stays null.
        // The other fields are copied as they are.
        Banner(
            bannerId = it.bannerId,
            bannerManageTitle = it.bannerManageTitle,
            publishStartDatetime = NautilusZonedDateTime(it.publishStartDatetime),
            publishEndDatetime = NautilusZonedDateTime(it.publishEndDatetime),
            imagePath = it.imagePath,
            categoryId = it.categoryId,
            sortNo = it.sortNo,
            linkType = it.linkType?.let { linkTypeId -> LinkType.fromTypeValue(linkTypeId) },
            webLink = it.webParam?.let { param -> BannerWebLink.convert(param) },
            appLink = it.appTrans?.let { trans -> BannerAppLink.convert(trans) },
            cohort = it.cohort,
            alias = it.alias,
            gaTag = it.gaTag
        )
    } ?: emptyList()
}
