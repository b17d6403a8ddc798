package com.seldedex.ma2.server_time

import com.seldedex.ma2.server_time.NautilusServerTime.ServerTimeUpdateListener
import kotlinx.coroutines.cancelAndJoin

/**
 *　初期化
 */
internal suspend fun startServerTimeUpdateOnInit() {
    NautilusServerTime.startContinuousUpdateServerTime()
}

/**
 *　onResumeで実行中のserverTimeのUpdateジョブをキャンセルする
 */
internal suspend fun cancelUpdateServerTimeJobOnResume() {
    // cancelAndJoin waits for the running job to end before returning, so updates do not overlap;
    // a null job is skipped.
    NautilusServerTime.updateServerTimeJob?.cancelAndJoin()
}

/**
 * serverTimeをupdateする
 */
internal suspend fun startContinuousUpdateOnResume() {
    // Unlike the init path, this passes false.
    NautilusServerTime.startContinuousUpdateServerTime(false)
}

/**
 * ワンショット。取得成功時か失敗時のイベントをフックできる
 *
 * Start updating the server time once
 * @param listener Server time update success or failure event hook
 */
internal suspend fun updateServerTimeOneShotWithCheck(listener: ServerTimeUpdateListener) {
    NautilusServerTime.checkModuleState()
    NautilusServerTime.updateServerTimeOneShot(listener)
}
