/*
 * Builds one prize exchange request for a stamp card from the shared NautilusStamp settings and
 * the chosen prizes, sends it, and returns the raw reply for the launcher to parse.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.stamp.api.ExchangePrizeRequest
import com.seldedex.ma2.stamp.api.ExchangePrizeResponse
import com.seldedex.ma2.stamp.api.TargetIdData

/**
 * 賞品交換API.
 * @param stampCard 賞品を交換するスタンプカード.
 * @param prizeList 交換する賞品リスト.
 */
internal class ExchangePrizeWork(
    private val stampCard: StampCard,
    private val prizeList: List<ExchangePrizeRequestInfo>
) {
    /**
     * 賞品交換APIを実行する.
     */
    suspend fun execute(): ExchangePrizeResponse {
        // The stamp type is always the stamp-card type, and the target prizes of all entries are
        // flattened into one list; for example, two entries with 2 and 1 prizes give three
        // TargetIdData items.
        val request = ExchangePrizeRequest(
            appVersion = NautilusStamp.nautilusAppInfo.appVersion,
            appLocale = NautilusStamp.nautilusAppInfo.appLocale,
            osVersion = NautilusStamp.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            stampId = stampCard.stampCardId,
            stampType = NautilusStamp.StampType.STAMP_CARD.typeValue,
            targetIdList = prizeList.flatMap { it.targetPrizeList }
                .map { TargetIdData(prizeType = it.prizeType.typeValue, prizeId = it.prizeId) }
        )
        return NautilusStamp.apiClient.exchangePrize(request)
    }
}
