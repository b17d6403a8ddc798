/*
 * Shows the search-condition container only when the emitted labels are non-null and non-empty,
 * and refreshes its texts on every emission.
 */
package com.seldedex.ma2.shop.view

import android.view.View

internal suspend fun NautilusShopSearchListFragment.observeSelectedLabels() {
    _viewModel.selectedLabelsStream.collect { labels ->
        binding.searchConditionContainer.run {
            visibility = if(labels.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            updateTexts(labels)
        }
    }
}
