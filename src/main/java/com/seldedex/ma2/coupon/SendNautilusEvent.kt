/*
 * Logs a start line naming the event and an end line at debug level, doing nothing else.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.tools.logging.Plank

/**
 * イベント文字列の送信開始と終了をログに出力する
 *
 * @param eventType 送信するイベント文字列
 */
internal suspend fun NautilusCoupon.sendNautilusEvent(eventType: String) {
    Plank.dd("sendEvent start:$eventType")
    Plank.dd("sendEvent end")
}
