/*
 * Cancels the running in-app message fetch job, if any, and suspends until it has finished.
 */
package com.seldedex.ma2.messaging

import kotlinx.coroutines.cancelAndJoin

private suspend fun cancelFetchJob() {
    NautilusMessaging.fetchInAppMessageApiJob?.cancelAndJoin()
}
