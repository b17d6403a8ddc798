/*
 * Feeds every selectedLabels emission to a SelectedLabelsCollector for as long as the caller
 * collects.
 */
package com.seldedex.ma2.shop.view

class SelectedLabelsObserver(private val fragment: NautilusShopSearchWideMapFragment) {

    suspend fun observe() {
        fragment.viewModel.selectedLabels.collect(SelectedLabelsCollector(fragment))
    }
}
