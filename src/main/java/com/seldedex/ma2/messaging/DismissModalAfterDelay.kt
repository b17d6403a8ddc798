/*
 * Waits for the configured display duration, then closes the given modal and logs instead of
 * rethrowing any failure.
 */
package com.seldedex.ma2.messaging

import androidx.appcompat.app.AlertDialog
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun dismissModalAfterDelay(modal: AlertDialog) {
    // 一定時間後に modal を dismiss する
    try {
        delay(NautilusMessaging.inAppMessageModalDialogDisplayDuration)
        // The delay may run off the main thread, so dismissal is switched onto the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            modal.dismiss()
        }
    } catch (e: Throwable) {
        Plank.de("modal has already dismissed")
    }
}
