/*
 * Asks the content API for the number of contents belonging to directly favorited shops. Being an
 * extension on the repository lets it reach the internal apiClient.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.FavoriteShopContentCountRequest
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * 直接お気に入り店舗のコンテンツの件数を取得する。
 */
internal suspend fun NautilusContentInfoRepositoryImpl.fetchFavoriteShopContentCount(
    apiSetting: NautilusApiSetting,
    checkDateTime: NautilusZonedDateTime?
    ): Int {

        // The field mapping matches the common and private count requests; only the request type
        // differs.
        val request = FavoriteShopContentCountRequest(
                appVersion = apiSetting.appVersion,
                appLocale = apiSetting.appLocale,
                osVersion = apiSetting.osVersion,
                shopAccountAppId = apiSetting.shopAccountAppId,
                cId = apiSetting.cId,
                lastCheckDatetime = checkDateTime?.dateTimeString,
                pId = apiSetting.pId
        )
        // Only the count of the response is returned, and no API exception is caught here.
        return this.apiClient.getFavoriteShopContentCount(request).count
    }
