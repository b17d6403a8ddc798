/*
 * A coroutine exception handler that logs any uncaught exception. It then passes the exception to
 * NautilusBanner.parseError, together with both failure callbacks of the given response listener.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passing CoroutineExceptionHandler as the key lets coroutines find this element as their
 * exception handler in a context.
 */
internal class BannerCoroutineExceptionHandler(private val responseListener: NautilusBanner.BaseBannerResponseListener<*>) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        NautilusBanner.parseError(exception, responseListener::onApiProcessFailure, responseListener::onFailure)
    }
}
