/*
 * Logs debug lines marking the start and end of an event send.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.tools.logging.Plank

internal suspend fun sendNautilusEvent(eventType: String) {
    Plank.dd("sendEvent start:$eventType")

    Plank.dd("sendEvent end")
}
