/*
 * Builds a count request from the app info and account identifiers held in NautilusStamp, plus the
 * optional check time as a string, and returns the result of the shared API client's rally-count
 * call.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.stamp.api.StampApiCommonCountRequest
import com.seldedex.ma2.stamp.api.StampApiCommonCountResponse

/**
 * スタンプラリー件数を取得する
 * @param checkDateTime 抽出条件の日時
 * @return APIレスポンス
 */
internal suspend fun fetchStampRallyCount(
    checkDateTime: NautilusZonedDateTime?
): StampApiCommonCountResponse {

    // 2番目の引数はデフォルト値を使用する
    val requestBody = NautilusStamp.nautilusAppInfo.let {
        // When checkDateTime is null, lastCheckDatetime is null as well; otherwise it carries that
        // value's dateTimeString.
        StampApiCommonCountRequest(
            appVersion = it.appVersion,
            appLocale = it.appLocale,
            osVersion = it.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            lastCheckDatetime = checkDateTime?.dateTimeString
        )
    }

    return NautilusStamp.apiClient.getStampRallyCount(requestBody)
}
