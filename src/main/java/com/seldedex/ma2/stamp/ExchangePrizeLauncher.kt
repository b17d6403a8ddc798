/*
 * Runs a prize exchange on the IO dispatcher through ExchangePrizeWork, then parses the returned
 * prizes and hands them to the listener.
 */
package com.seldedex.ma2.stamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 賞品交換処理を起動する.
 * @param responseListener 賞品交換の結果を通知する.
 * @param stampCard 交換する賞品を所持するスタンプカード.
 * @param prizeList 交換の賞品リスト.
 */
internal class ExchangePrizeLauncher(
    private val responseListener: NautilusStamp.ExchangePrizeResponseListener,
    private val stampCard: StampCard,
    private val prizeList: List<ExchangePrizeRequestInfo>
) {

    suspend fun run() {
        val response = withContext(Dispatchers.IO) {
            ExchangePrizeWork(stampCard, prizeList).execute()
        }
        // Parsing runs after withContext returns, so it happens in the caller's context; a missing
        // prize list is reported as an empty list.
        val result = response.prizeList?.map { NautilusStamp.parse(it) }
        responseListener.onSuccess(result ?: listOf())
    }
}
