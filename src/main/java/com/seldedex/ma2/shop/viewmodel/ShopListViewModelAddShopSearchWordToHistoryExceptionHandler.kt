/*
 * Coroutine exception handler for saving a search word to history. It only logs the exception with
 * Plank.de and touches no view model state.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShopListViewModelAddShopSearchWordToHistoryExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
    }
}
