package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.CommonContentCountRequest
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * 全コンテンツの件数を取得する。
 */
internal suspend fun NautilusContentInfoRepositoryImpl.fetchCommonContentCount(
    apiSetting: NautilusApiSetting,
    checkDateTime: NautilusZonedDateTime?
): Int {
    // lastCheckDatetime is null when no checkDateTime is given. The other fields are taken directly
    // from apiSetting.
    val request = CommonContentCountRequest(
            appVersion = apiSetting.appVersion,
            appLocale = apiSetting.appLocale,
            osVersion = apiSetting.osVersion,
            shopAccountAppId = apiSetting.shopAccountAppId,
            cId = apiSetting.cId,
            lastCheckDatetime = checkDateTime?.dateTimeString,
            pId = apiSetting.pId
    )
    // The count from the response is returned without any adjustment.
    return this.apiClient.getCommonContentCount(request).count
}
