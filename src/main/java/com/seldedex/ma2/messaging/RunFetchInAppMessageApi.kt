/*
 * Wraps the shared fetch call in debug logs. If the call throws, no end log is written.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

/**
 * アプリ内メッセージAPIを呼び出し、開始と終了をログ出力する
 */
internal suspend fun runFetchInAppMessageApi() {
    Plank.dd("fetchInAppMessageApiJob start")
    NautilusMessaging.fetchInAppMessageApi()
    Plank.dd("fetchInAppMessageApiJob end")
}
