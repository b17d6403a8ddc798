/*
 * Receives FCM callbacks, queues registration work when the token changes, and hands only Nautilus
 * push messages to its handler.
 */
package com.seldedex.ma2.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class NautilusFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token argument is unused; only a registration worker is queued.
     */
    override fun onNewToken(token: String) {
        NautilusMessagingWorkerManager.enqueueRegistrationWorker(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (NautilusNotificationHandler.isNautilusPushNotification(message).not()) return

        NautilusNotificationHandler.handleNautilusMessage(applicationContext, message)
    }
}
