/*
 * On the IO dispatcher, logs a start line that includes the event type and then an end line,
 * returning nothing.
 */
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NautilusUserInfo.sendNautilusEventRequest(eventType: String) {
    withContext(Dispatchers.IO) {
        Plank.dd("sendEvent start:$eventType")
        Plank.dd("sendEvent end")
    }
}
