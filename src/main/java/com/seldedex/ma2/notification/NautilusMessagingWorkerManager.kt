/*
 * Enqueues a one-time NautilusRegistrationWorker under a fixed unique name, unless the device
 * token was already sent and the call is not forced.
 */
package com.seldedex.ma2.notification

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

object NautilusMessagingWorkerManager {

    private const val NAME = "NautilusMessagingWorkerManager"

    @JvmStatic
    fun enqueueRegistrationWorker(context: Context, enforcementFlag: Boolean = false) {
        // Forced calls always enqueue; otherwise only when the shared NautilusNotification flag
        // reports no successful token send.
        if (enforcementFlag || !NautilusNotification.deviceTokenSendSucceeded) {
            val constraints = Constraints.Builder()
                .build()
            val retry = OneTimeWorkRequest.Builder(NautilusRegistrationWorker::class.java)
                .setConstraints(constraints)
                .build()

            // KEEP leaves any unfinished work under NAME in place, so repeated calls don't stack
            // workers.
            WorkManager.getInstance(context).enqueueUniqueWork(
                NAME,
                ExistingWorkPolicy.KEEP,
                retry
            )
        }

    }
}
