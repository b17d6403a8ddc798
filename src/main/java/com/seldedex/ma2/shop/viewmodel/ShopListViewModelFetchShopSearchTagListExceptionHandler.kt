/*
 * Exception handler for the shop list view model's tag list fetch. It logs the failure, publishes
 * the exception through the model's _error, and maps the module status to a list load state.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ShopListViewModelFetchShopSearchTagListExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: ShopListViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "fetchShopSearchTagList failed")
        model._error.value = exception
        // An uninitialized or restricted module gets its own state instead of the generic ERROR.
        // For example, RESTRICTED status yields ListLoadState.RESTRICTED, and any status other
        // than UNINITIALIZED and RESTRICTED yields ERROR.
        model._loadingState.value =
            when (NautilusShop.moduleStatus) {
                NautilusModuleStatus.UNINITIALIZED -> ListLoadState.UNINITIALIZED
                NautilusModuleStatus.RESTRICTED -> ListLoadState.RESTRICTED
                else -> ListLoadState.ERROR
            }
    }
}
