/*
 * Stores each emitted initial sheet state on the fragment and then recomputes which loading,
 * empty, error and list views are shown.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.shop.config.ShopSearchListInitialState
import kotlinx.coroutines.flow.FlowCollector

internal class BehaviorStateCollector(
    val fragment: NautilusShopSearchResultListFragment
) : FlowCollector<ShopSearchListInitialState> {
    override suspend fun emit(value: ShopSearchListInitialState) {
        fragment.behaviorState = value
        fragment.changeLoadingViewState()
    }
}
