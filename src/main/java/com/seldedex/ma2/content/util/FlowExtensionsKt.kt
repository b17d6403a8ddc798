@file:JvmName("FlowExtensionsKt")

package com.seldedex.ma2.content.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

/**
 * Retries the flow after waiting [waitMilliSeconds] whenever it fails with [UninitializedPropertyAccessException].
 */
fun <T> Flow<T>.retryWhenUninitializedPropertyAccess(waitMilliSeconds: Long): Flow<T> {
    // There is no retry limit; any other cause stops retrying and the flow fails with it.
    return retryWhen { cause, _ ->
        if (cause is UninitializedPropertyAccessException) {
            delay(waitMilliSeconds)
            true
        } else {
            false
        }
    }
}
