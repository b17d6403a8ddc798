/*
 * Coroutine exception handler for activation without a listener: an uncaught exception is logged
 * and the module status set to RESTRICTED, with no completion callback, unlike
 * ActivateExceptionHandler.
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ActivateJobExceptionHandler(
        key:CoroutineExceptionHandler.Key,
        private val config: NautilusConfig
):AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.w("activate failed:" + exception)
        NautilusConfig._moduleStatus = NautilusModuleStatus.RESTRICTED
    }

}
