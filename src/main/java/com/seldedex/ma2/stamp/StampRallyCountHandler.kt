/*
 * Fetches the stamp rally count on the IO dispatcher for the optional check time, then passes it
 * to the listener's onSuccess on the caller's context.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * スタンプラリー件数取得処理
 * @param responseListener レスポンスリスナー
 * @param checkDateTime 抽出条件の日時
 */
internal suspend fun handleStampRallyCount(
    responseListener: NautilusStamp.ListCountResponseListener,
    checkDateTime: NautilusZonedDateTime?
) {
    val response = withContext(Dispatchers.IO) {
        fetchStampRallyCount(checkDateTime)
    }

    // A null count throws NullPointerException here, so onSuccess is not reached.
    val stampRallyCount = response.count!!

    responseListener.onSuccess(stampRallyCount)
}
