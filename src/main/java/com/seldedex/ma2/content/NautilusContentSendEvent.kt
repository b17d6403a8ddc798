/*
 * Logs a start message with the event type, then an end message.
 */
package com.seldedex.ma2.content

import com.seldedex.ma2.tools.logging.Plank

internal suspend fun sendNautilusEvent(eventType:String) {

    Plank.dd("sendEvent start:$eventType")
    Plank.dd("sendEvent end")

}
