/*
 * Looks up in-app messages for an event type through the shared lookup, with debug logs before and
 * after the lookup.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

/**
 * 指定イベントに該当するアプリ内メッセージを検索する
 */
internal suspend fun sendNautilusEventInBackground(eventType: String) {
    Plank.d("#35161 sendNautilusEvent:${eventType} start")
    NautilusMessaging.NautilusInAppMessageLookUpImpl.lookupMessages(eventType)
    Plank.d("#35161 sendNautilusEvent end")
}
