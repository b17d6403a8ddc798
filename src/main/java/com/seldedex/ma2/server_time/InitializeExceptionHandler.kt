/*
 * Coroutine exception handler for the one-shot initial server time fetch. It logs a warning and
 * resets the module status, so a failed initialization leaves the module reported as
 * uninitialized.
 */
package com.seldedex.ma2.server_time

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class InitializeExceptionHandler(private val time: NautilusServerTime) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.w("updateServerTimeOneShot(execInitialize) failed:" + exception.message)
        NautilusServerTime._moduleStatus = NautilusModuleStatus.UNINITIALIZED
    }
}
