/*
 * Handles the tag search screen's result by sending the map's visible bounds, together with the
 * result's prefCodeList and tagMap, to the view model.
 */
package com.seldedex.ma2.shop.view

import androidx.activity.result.ActivityResultCallback

class SearchTagResultCallback(private val fragment: NautilusShopSearchWideMapFragment) :
    ActivityResultCallback<NautilusShopSearchTagFragment.ShopSearchTagResult?> {
    override fun onActivityResult(result: NautilusShopSearchTagFragment.ShopSearchTagResult?) {
        // A null result ends here without calling the view model.
        result ?: return
        fragment.viewModel.updatedTags(
            fragment.shopMap.projection.visibleRegion.latLngBounds,
            result.prefCodeList,
            result.tagMap
        )
    }
}
