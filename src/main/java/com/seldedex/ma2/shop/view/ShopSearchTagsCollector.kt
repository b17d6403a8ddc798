/*
 * Pushes the view model's shop search tags into the map info window adapter.
 */
package com.seldedex.ma2.shop.view

import kotlinx.coroutines.flow.FlowCollector

class ShopSearchTagsCollector(private val fragment: NautilusShopSearchWideMapFragment) :
    FlowCollector<List<ShopSearchTagForView>?> {

    override suspend fun emit(value: List<ShopSearchTagForView>?) {
        // A null emission is sent as an empty list, so the adapter never receives null.
        fragment.shopMapInfoWindowAdapter.updateTags(value ?: emptyList())
    }

}
