/*
 * Starts four independent child coroutines in the caller's scope. None waits for another, and
 * cancelling that scope stops them all.
 */
package com.seldedex.ma2.shop.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 地図の表示/初期化が完了した後で動作する収集処理の同時実行を呼び出し元スコープで開始する
 */
internal fun CoroutineScope.launchMapReadyCollectors(fragment:NautilusShopSearchWideMapFragment) {
    launch { QueryObserver(fragment).observe() }
    launch { SelectedLabelsObserver(fragment).observe() }
    launch { ShopSearchTagsObserver(fragment).observe() }
    launch { fragment.collectShopsUiState() }
}
