/*
 * Copies every emitted search-word value into the toolbar's editor text.
 */
package com.seldedex.ma2.shop.view

internal suspend fun NautilusShopSearchListFragment.observeSearchWords() {
    _viewModel.searchWordStream.collect { words ->
        binding.toolbar.setEditorText(words)
    }
}
