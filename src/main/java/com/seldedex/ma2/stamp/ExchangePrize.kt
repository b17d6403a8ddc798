/*
 * Runs the exchange call on the IO dispatcher, then gives the parsed prizes to the listener.
 */
package com.seldedex.ma2.stamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exchangePrize(
        responseListener: NautilusStamp.ExchangePrizeResponseListener,
        stampRally: StampRally,
        prizeList: List<ExchangePrizeRequestInfo>
) {
    val response = withContext(Dispatchers.IO) { exchangePrizeResult(stampRally, prizeList) }
    val result = response.prizeList?.map { NautilusStamp.parse(it) }
    // A null prize list in the response becomes an empty list.
    responseListener.onSuccess(result ?: listOf())
}
