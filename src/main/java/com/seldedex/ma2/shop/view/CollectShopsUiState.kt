/*
 * Passes each shops UI state emission to a collector bound to the fragment.
 */
package com.seldedex.ma2.shop.view

/**
 * ShopsUiState ないしその中身の更新を監視し UI 処理を行う
 */
internal suspend fun NautilusShopSearchWideMapFragment.collectShopsUiState() {
    viewModel.shopsUiState.collect(ShopsUiStateCollector(this))
}
