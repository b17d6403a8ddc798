/*
 * Builds a list request from the app info and account identifiers held in NautilusStamp plus the
 * given rally IDs, and returns the result of the shared API client's rally-list call.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.StampApiCommonListRequest
import com.seldedex.ma2.stamp.api.StampRallyListResponse

/**
 * スタンプラリーリストを取得する
 * @param stampRallyIdList スタンプラリーIDリスト
 * @return APIレスポンス
 */
internal suspend fun fetchStampRallyList(
    stampRallyIdList: List<Int>?
): StampRallyListResponse {
    // 2番目の引数はデフォルト値を使用する
    val requestBody = NautilusStamp.nautilusAppInfo.let {
        // Uses the same request type as the card-list fetch, so only the ID list and the client
        // call differ.
        StampApiCommonListRequest(
            appVersion = it.appVersion,
            appLocale = it.appLocale,
            osVersion = it.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            stampIdList = stampRallyIdList
        )
    }

    return NautilusStamp.apiClient.getStampRallyList(requestBody)
}
