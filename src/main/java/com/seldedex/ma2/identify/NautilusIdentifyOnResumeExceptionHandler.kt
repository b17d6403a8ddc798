/*
 * Coroutine exception handler, registered under the key its caller passes in, that only logs the
 * message of a failed on-resume appAttribute send and does nothing else with the exception.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * NautilusModule.onResume()コール時に失敗したappAttrubute送信処理に対する失敗ログの送出を行う
 */
class NautilusIdentifyOnResumeExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.dd("sendAppAttribute(NautilusModule.onResume) failed:" + exception.message)
    }
}
