/*
 * Pulls a message only when the view status is READY, otherwise logging the status and current
 * activity. The check runs under a shared mutex, so concurrent ready signals are handled one at a
 * time.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.sync.withLock

internal suspend fun onReady() {
    NautilusMessaging.onInAppMessageReadyMutex.withLock {
        if (NautilusMessaging.viewStatus == NautilusMessaging.ViewStatus.READY) {
            NautilusMessaging.OnInAppMessageReadyListenerImpl.pullMessage()
        } else {
            val status = NautilusMessaging.viewStatus
            // Logs null when no current activity is held.
            val activity = NautilusMessaging.currentActivity?.get()
            Plank.e("#35161 abort:$status currentActivity:$activity")
        }
    }
}
