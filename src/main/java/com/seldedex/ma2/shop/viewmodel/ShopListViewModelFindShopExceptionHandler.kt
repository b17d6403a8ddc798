/*
 * Exception handler for shop list fetches. It logs the failure and hands the error to
 * applyFetchShopListError.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class ShopListViewModelFindShopExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: ShopListViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "fetchShoList failed")
        // The state update runs in a new coroutine on the model's viewModelScope, so it happens
        // after handleException returns and is skipped if that scope is already cancelled.
        model.viewModelScope.launch { model.applyFetchShopListError(exception) }
    }
}
