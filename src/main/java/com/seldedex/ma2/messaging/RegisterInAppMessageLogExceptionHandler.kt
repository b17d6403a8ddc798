/*
 * Coroutine exception handler that only logs uncaught exceptions and does nothing else with them.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key. Coroutines look handlers up by CoroutineExceptionHandler.Key, so
 * any other key leaves this handler unused.
 */
class RegisterInAppMessageLogExceptionHandler(key: CoroutineExceptionHandler.Key)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * MaBaasApiInvalidStatusCodeException はエラー内容を、それ以外は例外そのものをログ出力する
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when(exception){
            is MaBaasApiInvalidStatusCodeException -> {
                // errorResponse may be null, and then the message and date are logged as null.
                val maBaasError = exception.errorResponse
                Plank.de("failed(${exception.javaClass.simpleName}):${maBaasError?.errorMessage} ${maBaasError?.date}")
            }
            else -> Plank.de("failed(other):${exception}")
        }
    }
}
