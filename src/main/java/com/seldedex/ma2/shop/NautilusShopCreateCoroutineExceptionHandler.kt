/*
 * Coroutine exception handler that passes each uncaught exception to Plank.de and then to
 * NautilusShop.parseError, which forwards the result to the listener.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Coroutine例外ハンドラ作成
 * @property responseListener エラーコールバック
 */
class NautilusShopCreateCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val responseListener: NautilusShop.BaseShopResponseListener<*>,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        // parseError picks the callback: the first lambda reaches onApiProcessFailure, the second
        // onFailure.
        NautilusShop.parseError(
            exception,
            {
                responseListener.onApiProcessFailure(it) },
            {
                responseListener.onFailure(it) },
        )
    }
}
