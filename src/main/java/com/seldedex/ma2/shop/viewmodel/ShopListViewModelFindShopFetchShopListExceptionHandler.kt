/*
 * Records a shop list fetch failure: stores the throwable in _error and derives the load state
 * from NautilusShop.moduleStatus, keeping UNINITIALIZED and RESTRICTED apart from ERROR.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.view.ListLoadState

internal fun ShopListViewModel.applyFetchShopListError(throwable: Throwable) {
    _error.value = throwable
    _loadingState.value = when (NautilusShop.moduleStatus) {
        NautilusModuleStatus.UNINITIALIZED -> ListLoadState.UNINITIALIZED
        NautilusModuleStatus.RESTRICTED -> ListLoadState.RESTRICTED
        else -> ListLoadState.ERROR
    }
}
