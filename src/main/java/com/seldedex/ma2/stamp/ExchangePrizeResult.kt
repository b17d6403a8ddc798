/*
 * Builds one prize exchange request for a stamp rally from the shared NautilusStamp app and
 * account settings, and sends it through the shared API client.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.ExchangePrizeRequest
import com.seldedex.ma2.stamp.api.ExchangePrizeResponse
import com.seldedex.ma2.stamp.api.TargetIdData

internal suspend fun exchangePrizeResult(
        stampRally: StampRally,
        prizeList: List<ExchangePrizeRequestInfo>
): ExchangePrizeResponse {
    val client = NautilusStamp.apiClient
    // Every request info's targetPrizeList is flattened in order, so two infos with one and two
    // prizes give three TargetIdData entries; stampType is always the stamp rally value.
    val request = ExchangePrizeRequest(
            appVersion = NautilusStamp.nautilusAppInfo.appVersion,
            appLocale = NautilusStamp.nautilusAppInfo.appLocale,
            osVersion = NautilusStamp.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            stampId = stampRally.stampRallyId,
            stampType = NautilusStamp.StampType.STAMP_RALLY.typeValue,
            // 全ての交換対象を一つのリストにまとめる
            targetIdList = prizeList
                    .flatMap { it.targetPrizeList }
                    .map { TargetIdData(it.prizeId, it.prizeType.typeValue) }
    )
    return client.exchangePrize(request)
}
