/*
 * Launches, in the caller's scope, a job that writes each word from the view model's search word
 * stream into the toolbar's editor text.
 */
package com.seldedex.ma2.shop.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShopSearchWordStreamLauncher(
    private val fragment: NautilusShopSearchViewFragment
) {
    fun CoroutineScope.collectSearchWords() = launch {
        fragment.viewModel.searchWordStream.collect { word ->
            // 検索ワードを検索バーに反映する
            fragment.binding.toolbar.setEditorText(word)
        }
    }
}
