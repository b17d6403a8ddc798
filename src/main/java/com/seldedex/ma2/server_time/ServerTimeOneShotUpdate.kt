/*
 * Launches a one-time server time check that retries failed requests, and settles any pending
 * network-wait job. The check is a cold flow, run only when handleOneShotResponse collects it
 * inside the launched job.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.tools.logging.Plank

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retryWhen

internal suspend fun CoroutineScope.serverTimeOneShotUpdate(
    listener: NautilusServerTime.ServerTimeUpdateListener?,
    time: NautilusServerTime
): Job {
    // Converts retryTimeInterval to the milliseconds that delay expects, e.g. 5 becomes 5000.
    val interval = NautilusServerTime.retryTimeInterval * 1000L
    val timeCheck = kotlinx.coroutines.flow.flow {
        // apiClient must be set before the flow is collected.
        emit(NautilusServerTime.apiClient!!.timeCheck())
    }.retryWhen { cause: Throwable, attempt: Long ->
        Plank.de("failed(${cause.javaClass.simpleName})")
        // Each failed attempt marks the time INVALID before waiting.
        NautilusServerTime.status = NautilusServerTimeStatus.INVALID
        yield()
        Plank.dd(" retry[cause:$cause, attempt:$attempt]")

        kotlinx.coroutines.delay(interval)
        // Always returning true means retries have no attempt limit.
        true
    }.catch { e ->
        if (e is IOException && e.cause is CancellationException) {
            // cancelled request: swallowed
        } else {
            throw e
        }
    }
    // With a listener, uncaught errors go to a handler built for it. Without one, they are only
    // logged.
    val handler = listener?.let {
        time.createCoroutineExceptionHandler(it)
    } ?: CoroutineExceptionHandler { _: CoroutineContext, e: Throwable ->
        Plank.de(e)
    }
    return launch(handler) {
        handleOneShotResponse(timeCheck, listener)
    }
}

internal suspend fun cancelIfCalled() {
    // A null or completed job needs nothing done.
    val job = NautilusServerTime.waitForNetworkAvailableJob
    if (job != null) {
        // Cancelled but not completed means the job is still cancelling.
        if (job.isCancelled && !job.isCompleted) {
            // coroutineScope suspends the caller until the launched child finishes.
            coroutineScope {
                // exceptions are ignored
                val handler = CoroutineExceptionHandler { _: CoroutineContext, _: Throwable ->
                }
                val scope = this
                scope.launch(handler) {
                    cancelWaitForNetworkAvailableIfCalled()
                }
            }
        } else if (job.isActive) {
            coroutineScope {
                // exceptions are ignored
                val handler = CoroutineExceptionHandler { _: CoroutineContext, _: Throwable ->
                }
                val scope = this
                scope.launch(handler) {
                    NautilusServerTime.waitForNetworkAvailableJob?.cancelAndJoin()
                }
            }
        }
    }
}
