/*
 * Exposes the stamp rally list as paging data from the repository's pager, with the page size
 * passed into newPager. cachedIn ties the loaded pages to viewModelScope, so a collector that
 * subscribes again receives them instead of starting a new load.
 */
package com.seldedex.ma2.stamp_rally_ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.repository.NautilusStampRallyListRepository
import kotlinx.coroutines.flow.Flow

/**
 * スタンプラリー一覧画面: 情報を表示する ViewModel
 */
internal class NautilusStampRallyListViewModel : ViewModel() {

    private val stampRallyListNumberOfMessagesPerLoad: Int = Int.MAX_VALUE // 一度に取得するスタンプラリー数

    /**
     * スタンプラリーの Paging ライブラリ対応のリスト(通信時の状態を含む)
     */
    internal val stampRallyListFlow: Flow<PagingData<StampRally>> =
        NautilusStampRallyListRepository.newPager(
            size = stampRallyListNumberOfMessagesPerLoad
        ).flow
            .cachedIn(viewModelScope)
}
