/*
 * Passes each paging data emission to the adapter; submitData suspends, so collectLatest cancels
 * the earlier call when new data arrives.
 */
package com.seldedex.ma2.shop.view

import kotlinx.coroutines.flow.collectLatest

internal suspend fun NautilusShopSearchListFragment.observeShops() {
    _viewModel.shopsStream.collectLatest { data ->
        _adapter?.submitData(data)
    }
}
