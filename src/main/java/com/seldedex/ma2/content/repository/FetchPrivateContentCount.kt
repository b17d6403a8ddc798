/*
 * Asks the content API for the number of private contents. It is written as a repository extension
 * so it can call the internal apiClient.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.PrivateContentCountRequest
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * 非公開コンテンツの件数を取得する。
 */
internal suspend fun NautilusContentInfoRepositoryImpl.fetchPrivateContentCount(
    apiSetting: NautilusApiSetting,
    checkDateTime: NautilusZonedDateTime?
    ): Int {

        // Every field except lastCheckDatetime comes unchanged from apiSetting.
        val request = PrivateContentCountRequest(
                appVersion = apiSetting.appVersion,
                appLocale = apiSetting.appLocale,
                osVersion = apiSetting.osVersion,
                shopAccountAppId = apiSetting.shopAccountAppId,
                cId = apiSetting.cId,
                lastCheckDatetime = checkDateTime?.dateTimeString,
                pId = apiSetting.pId
        )
        // The response is reduced to its count, and any failure from the call reaches the caller.
        return this.apiClient.getPrivateContentCount(request).count
    }
