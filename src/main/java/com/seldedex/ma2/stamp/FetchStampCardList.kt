/*
 * Builds a list request from the app info and account identifiers held in NautilusStamp plus the
 * given card IDs, and returns the result of the shared API client's card-list call.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.StampApiCommonListRequest
import com.seldedex.ma2.stamp.api.StampCardListResponse

/**
 * スタンプカードリストを取得する
 * @param stampCardIdList スタンプカードIDリスト
 * @return APIレスポンス
 */
internal suspend fun fetchStampCardList(
    stampCardIdList: List<Int>?
): StampCardListResponse {
    // 2番目の引数はデフォルト値を使用する
    val requestBody = NautilusStamp.nautilusAppInfo.let {
        // A null stampCardIdList goes into the request as is, not as an empty list.
        StampApiCommonListRequest(
            appVersion = it.appVersion,
            appLocale = it.appLocale,
            osVersion = it.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            stampIdList = stampCardIdList
        )
    }

    return NautilusStamp.apiClient.getStampCardList(requestBody)
}
