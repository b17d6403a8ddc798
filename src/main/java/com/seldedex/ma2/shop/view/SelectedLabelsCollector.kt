/*
 * Shows or hides the selected-label bar from the emitted labels, fills in its texts, and then
 * refreshes the fragment's views for the bottom sheet's current state.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SelectedLabelsCollector(private val fragment: NautilusShopSearchWideMapFragment) :
    FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        fragment.binding?.shopSearchWidemapFiltered?.apply {
            // ラベルが一つも選択されていない場合は非表示、それ以外は表示する
            visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            updateTexts(value)
        }
        // Runs after the bar update, even when the binding is null, and passes the sheet's state
        // unchanged.
        fragment.updateViewSheet(fragment.sheetBehavior.state)
    }

}
