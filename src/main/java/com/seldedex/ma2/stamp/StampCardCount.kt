/*
 * Fetches the stamp card count on the IO dispatcher for the listener.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun stampCardCount(
        responseListener: NautilusStamp.ListCountResponseListener,
        checkDateTime: NautilusZonedDateTime?
) {
    val response = withContext(Dispatchers.IO) { stampCardCountResult(checkDateTime) }
    // A null count throws here, so the listener is never called.
    responseListener.onSuccess(response.count!!)
}
