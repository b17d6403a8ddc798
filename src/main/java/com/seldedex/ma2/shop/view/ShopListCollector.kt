/*
 * Replaces the contents of the fragment's shop list in place with each emitted list, then tells
 * the adapter that its entire data set changed.
 */
package com.seldedex.ma2.shop.view

import kotlinx.coroutines.flow.FlowCollector

internal class ShopListCollector(private val fragment: NautilusShopSearchResultListFragment) : FlowCollector<List<ShopForView>> {
    override suspend fun emit(value: List<ShopForView>) {
        fragment.shopList.clear()
        fragment.shopList.addAll(value)
        fragment.recyclerAdapter.notifyDataSetChanged()
    }
}
