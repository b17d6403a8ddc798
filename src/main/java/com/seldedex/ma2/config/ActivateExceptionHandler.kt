/*
 * Logs uncaught activation exceptions, marks the module RESTRICTED and still calls the listener's
 * done().
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ActivateExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val config: NautilusConfig,
        private val listener: NautilusConfig.ConfigActivateListener
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.w("activate failed:" + exception)
        NautilusConfig._moduleStatus = NautilusModuleStatus.RESTRICTED
        // If activateAndNotify runs under this handler and activation throws, its own done() is
        // skipped, so this is the only done() call.
        listener.done()
    }
}
