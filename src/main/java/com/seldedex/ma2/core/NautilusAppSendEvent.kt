/*
 * Forwards an event to NautilusApp.invokeSendEvent from a coroutine, logging at debug level before
 * and after.
 */
package com.seldedex.ma2.core

import com.seldedex.ma2.tools.logging.Plank

/**
 * [NautilusEventSender.sendNautilusEvent]の呼び出し
 */
internal suspend fun sendEvent(eventType: String, eventProperties: Map<String, Any>) {
    Plank.d("#35161 sendEvent:$eventType start")
    NautilusApp.invokeSendEvent(eventType, eventProperties)
    Plank.d("#35161 sendEvent end")
}
