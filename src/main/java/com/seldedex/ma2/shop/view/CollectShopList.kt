/*
 * Collects the view model's shop lists into the fragment until cancelled.
 */
package com.seldedex.ma2.shop.view

internal suspend fun collectShopList(fragment: NautilusShopSearchResultListFragment) {
    fragment.viewModel.shopList.collect(ShopListCollector(fragment))
}
