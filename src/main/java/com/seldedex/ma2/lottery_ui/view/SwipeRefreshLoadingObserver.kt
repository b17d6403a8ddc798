/*
 * Maps a loading flag onto the list UI. During a pull-to-refresh the flag drives the spinner, and
 * otherwise only a true value switches the list view to LOADING.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.view.ListLoadState

internal class SwipeRefreshLoadingObserver(
    private val swipeRefresh: SwipeRefreshLayout,
    private val fragment: NautilusLotteryListViewFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (!swipeRefresh.isRefreshing) {
            // プルダウン更新中ではないとき、読み込み中なら一覧を読み込み中の表示にする
            if (isLoading) {
                fragment.binding.listStateView.state(ListLoadState.LOADING)
            }
            return
        }

        // When loading ends during a pull, this clears the spinner, and later false values then
        // reach the early return and change nothing.
        swipeRefresh.isRefreshing = isLoading
    }
}
