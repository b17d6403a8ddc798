/*
 * Turns the paging adapter's refresh load state into the list state view's state, and shows the
 * shop list only once loading has finished with items.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import androidx.paging.LoadState
import com.seldedex.ma2.view.ListLoadState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NautilusShopSearchListFragment.observeLoadStates() {
    // collectLatest drops the handling of an older state when a newer one arrives; if the adapter
    // is null, nothing is collected and the function returns at once.
    _adapter?.loadStateFlow?.collectLatest { loadState ->
        when(loadState.refresh) {
            is LoadState.Error -> {
                binding.listStateView.state(ListLoadState.ERROR)
                binding.shopSearchListShops.visibility = View.GONE
            }
            is LoadState.Loading -> binding.listStateView.state(ListLoadState.LOADING)
            is LoadState.NotLoading -> {
                val isEmpty = _adapter?.itemCount == 0
                binding.listStateView.state(
                    if(isEmpty) ListLoadState.EMPTY else ListLoadState.LOADED
                )
                binding.shopSearchListShops.visibility = if(isEmpty.not()) View.VISIBLE else View.GONE
            }
        }
    }
}
