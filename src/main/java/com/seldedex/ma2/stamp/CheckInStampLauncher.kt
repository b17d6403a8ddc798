/*
 * Runs a stamp check-in on the IO dispatcher through CheckInStampWork, then reports the converted
 * results to the listener's onSuccess.
 */
package com.seldedex.ma2.stamp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * スタンプのチェックイン処理を起動する.
 * @param responseListener チェックイン結果を通知する.
 * @param checkInDevice スタンプを取得するデバイス情報.
 * @param targetId アプリ企業指定店舗ID.
 * @param targetStampType アプリ利用企業指定のスタンプタイプ.
 */
internal class CheckInStampLauncher(
    private val responseListener: NautilusStamp.CheckInStampResponseListener,
    private val checkInDevice: StampCheckInDeviceInfo,
    private val targetId: Int,
    private val targetStampType: Int
) {
    /**
     * 非同期で実行する.
     */
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            CheckInStampWork(checkInDevice, targetId, targetStampType).execute()
        }
        // A null result becomes an empty list, so onSuccess never receives null; exceptions from
        // the work are not caught here and pass up to the caller.
        responseListener.onSuccess(result ?: listOf())
    }
}
