/*
 * Turns the paging refresh state into the view model's favorite-shop load state, using the
 * adapter's item count to tell a filled list from an empty one. The result depends on the previous
 * loadState value, since the listener both reads and writes fragment.viewModel.loadState.
 */
package com.seldedex.ma2.shop.view

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import com.seldedex.ma2.shop.viewmodel.FavoriteShopListViewModel
import com.seldedex.ma2.tools.logging.Plank

internal class FavoriteShopLoadStateListener(private val fragment: NautilusFavoriteShopListFragment) {

    suspend operator fun invoke(states: CombinedLoadStates) {
        Plank.dd("loadState:${states}")

        when (val refreshState = states.refresh) {
            is LoadState.NotLoading -> {
                // NotLoading maps to BEFORE_LOAD until a refresh has started; after that the result is reported.
                val started = fragment.viewModel.loadState.value in listOf(
                    FavoriteShopListViewModel.FavoriteShopLoadState.LOADING,
                    FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_SUCCEEDED,
                    FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_EMPTY
                )
                // For example, a NotLoading that arrives while the state is FIND_SHOP_ERROR or
                // BEFORE_LOAD sets BEFORE_LOAD rather than an empty or success result.
                if (!started) {
                    fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.BEFORE_LOAD
                } else if (fragment.pagingAdapter.itemCount > 0) {
                    // Once a refresh has started, 3 adapter items yield FIND_SHOP_SUCCEEDED and 0
                    // items yield FIND_SHOP_EMPTY.
                    fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_SUCCEEDED
                } else {
                    fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_EMPTY
                }
            }
            is LoadState.Loading -> {
                fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.LOADING
            }
            is LoadState.Error -> {
                // Any refresh error maps to FIND_SHOP_ERROR, however many items the adapter still
                // holds.
                fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_ERROR
            }
            else -> {
                if(fragment.pagingAdapter.itemCount > 0) {
                    fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_SUCCEEDED
                } else {
                    fragment.viewModel.loadState.value = FavoriteShopListViewModel.FavoriteShopLoadState.FIND_SHOP_EMPTY
                }
            }

        }
    }
}
