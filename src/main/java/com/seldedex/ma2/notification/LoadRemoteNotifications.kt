package com.seldedex.ma2.notification

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetch the push notifications that are holding on the server synchronously.
 * This function must be called after initalization.
 * The result is notified to [listener].
 *
 * @param listener The [NautilusNotification.RemoteMessageListListener] for handling the result if success.
 * @param limit If a value is specified, the response will contain [limit] or less number of [NautilusRemoteMessage]s.
 * @param offset If a value is specified, the first [offset] items in remote message history are exclude from obtained data.
 */
internal suspend fun loadRemoteNotifications(listener: NautilusNotification.RemoteMessageListListener, limit: Int?, offset: Int?, checkWithin: NautilusZonedDateTime?, externalPushOnly: Boolean?) {
    // Checked on the caller's context before switching to the IO dispatcher.
    NautilusNotification.checkModuleState()
    // The network call runs on IO; withContext returns the list to the caller's context.
    val list = withContext(Dispatchers.IO) {
        fetchRemoteNotificationsPage(limit, offset, checkWithin, externalPushOnly)
    }
    // Reached only if the fetch returns; an exception skips the listener and propagates to the
    // caller.
    listener.onSuccess(list)
}
