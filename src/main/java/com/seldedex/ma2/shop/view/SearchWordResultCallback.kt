/*
 * Handles the word search screen's result, which arrives as a pair of result code and keyword.
 */
package com.seldedex.ma2.shop.view

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResultCallback

class SearchWordResultCallback(private val fragment: NautilusShopSearchWideMapFragment) :
    ActivityResultCallback<Pair<Int, String?>> {
    override fun onActivityResult(pair: Pair<Int, String?>) {
        val resultCode = pair.first
        val keyword = pair.second
        // Only RESULT_OK sends the keyword, which may be null, with the map's current visible
        // bounds to the view model; every other code returns without changing the search.
        when (resultCode) {
            RESULT_OK -> {
                fragment.viewModel.updatedWord(
                    fragment.shopMap.projection.visibleRegion.latLngBounds,
                    keyword
                )
            }
            else -> return
        }
    }
}
