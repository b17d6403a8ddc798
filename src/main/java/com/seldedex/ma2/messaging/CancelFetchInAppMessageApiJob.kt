/*
 * Cancels the shared in-app message fetch job, if one exists, and waits for it to finish.
 */
package com.seldedex.ma2.messaging

import kotlinx.coroutines.cancelAndJoin

internal suspend fun cancelFetchInAppMessageApiJob() {
    NautilusMessaging.fetchInAppMessageApiJob?.cancelAndJoin()
}
