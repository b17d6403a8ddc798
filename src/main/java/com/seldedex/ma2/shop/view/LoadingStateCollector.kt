/*
 * Stores each emitted list load state on the fragment and then recomputes which loading, empty,
 * error and list views are shown.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.view.ListLoadState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(
    val fragment: NautilusShopSearchResultListFragment
) : FlowCollector<ListLoadState> {
    override suspend fun emit(value: ListLoadState) {
        fragment.loadingState = value
        fragment.changeLoadingViewState()
    }
}
