/*
 * Feeds each shopSearchTags emission to a ShopSearchTagsCollector for as long as the caller
 * collects.
 */
package com.seldedex.ma2.shop.view

class ShopSearchTagsObserver(private val fragment: NautilusShopSearchWideMapFragment) {

    suspend fun observe() {
        fragment.viewModel.shopSearchTags.collect(ShopSearchTagsCollector(fragment))
    }

}
