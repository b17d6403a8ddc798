/*
 * Stores the message list from one fetched response in the database, with a debug log before and
 * after.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.messaging.api.GetInAppMessageResponse
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.yield

private suspend fun fetchInAppMessageResponse(response: GetInAppMessageResponse) {
    Plank.dd("fetchInAppMessageApiJob fetchInAppMessageApi onEach start")
    // yield lets a pending cancellation end the work before the database is updated.
    yield()
    NautilusMessaging.updateDatabase(response.inAppMessageList ?: emptyList())
    Plank.dd("fetchInAppMessageApiJob fetchInAppMessageApi onEach end")
}
