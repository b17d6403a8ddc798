/*
 * Gets the current FCM token, then turns the callback-based registration in NautilusNotification
 * into a suspend call, so doWork can wait for the outcome. All three listener callbacks resume the
 * same continuation, and only onSuccess resumes it with true. The final Result is chosen from that
 * flag.
 */
package com.seldedex.ma2.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume

/**
 * Enqueued by NautilusMessagingWorkerManager when FCM issues a token. Registers the device and its
 * current FCM token with the push service through NautilusNotification; any failure (module not
 * ready yet, network, API error) asks WorkManager to run it again later.
 */
class NautilusRegistrationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val token = try {
            // Suspends until the Firebase token task finishes; a failed task throws here and is
            // caught below.
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            Plank.de("FCM token failed:$e")
            return Result.retry()
        }
        // Suspends until one of the listener callbacks resumes it with true or false.
        val registered = suspendCancellableCoroutine { continuation ->
            NautilusNotification.registerDeviceToken(
                token,
                object : NautilusNotification.NotificationDeviceRegistrationResponseListener {
                    override fun onSuccess(result: String) {
                        // The isActive check stops a second resume, or a resume after the worker
                        // is cancelled, either of which would otherwise throw.
                        if (continuation.isActive) continuation.resume(true)
                    }

                    override fun onFailure(exception: Exception) {
                        Plank.dd("registerDeviceToken failed: $exception")
                        if (continuation.isActive) continuation.resume(false)
                    }

                    override fun onApiProcessFailure(error: NotificationApiError) {
                        Plank.dd("registerDeviceToken failed: $error")
                        if (continuation.isActive) continuation.resume(false)
                    }
                }
            )
        }
        return if (registered) Result.success() else Result.retry()
    }
}
