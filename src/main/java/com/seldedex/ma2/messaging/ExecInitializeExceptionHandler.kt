/*
 * Coroutine exception handler for the initial in-app message fetch; it only logs the failure's
 * message and does not rethrow it.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed in by the caller and is expected to be CoroutineExceptionHandler.Key, so
 * coroutines find this element as their exception handler.
 */
internal class ExecInitializeExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("fetchInAppMessageApi(execInitialize) failed:" + exception.message)
    }
}
