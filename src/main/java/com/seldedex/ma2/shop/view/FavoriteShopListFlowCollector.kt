/*
 * Feeds paged favorite-shop data from the fragment's view model into its paging adapter while the
 * view is at least STARTED.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FavoriteShopListFlowCollector(private val fragment: NautilusFavoriteShopListFragment) {


    /**
     * collectLatest cancels a pending submitData when newer PagingData arrives, so only the latest
     * generation is shown.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // UIがSTARTEDになったときに購読を開始
        // UIがSTOPPEDになったときに購読を停止
        fragment.viewModel.getFavoriteShopListFlow().flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle,
            Lifecycle.State.STARTED)
            .collectLatest { pagingData ->
                fragment.pagingAdapter.submitData(pagingData)
            }
    }
}
