/*
 * Binds a stamp rally list fragment to its data by launching two coroutines in the given scope:
 * one runs collectListViewState, and the other collects the paging adapter's load states. Each
 * load-state emission stops the refresh spinner and sets the placeholder and recycler visibility.
 * A finished load with exactly one rally opens that rally's detail automatically.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CoroutineScope.collectStampRallyListStates(
        fragment: NautilusStampRallyListViewFragment
) {
    launch {
        collectListViewState(fragment)
    }

    launch {
        // This flag lives across emissions of this collector. It stops a single-rally result from
        // opening the detail more than once until a new refresh starts loading.
        var detailOpened = false

        fragment.pagingAdapter.loadStateFlow.collectLatest { loadStates: CombinedLoadStates ->
            Plank.dd("loadState:$loadStates")

            // リスト更新
            fragment.binding.swipeRefresh.isRefreshing = false

            when (loadStates.refresh) {
                is LoadState.Error -> {
                    // The exception type picks the placeholder: uninitialized and illegal-state
                    // errors each get their own state, and anything else shows a generic error.
                    when ((loadStates.refresh as LoadState.Error).error) {
                        is NautilusUninitializedException -> fragment.binding.listStateView.state(
                                ListLoadState.UNINITIALIZED
                        )
                        is NautilusIllegalStateException -> fragment.binding.listStateView.state(
                                ListLoadState.RESTRICTED
                        )
                        else -> fragment.binding.listStateView.state(
                                ListLoadState.ERROR
                        )
                    }
                    fragment.binding.recycler.visibility = View.GONE
                }
                is LoadState.Loading -> {
                    // Clearing the flag lets the next finished refresh auto-open a detail again if
                    // it still holds exactly one rally.
                    detailOpened = false
                    fragment.binding.listStateView.state(ListLoadState.LOADING)
                    fragment.binding.recycler.visibility = View.GONE
                }
                else -> {
                    // The item count after a finished refresh picks the case. For example, 0 shows
                    // the empty state, 1 opens the detail and 3 shows the list.
                    when (fragment.pagingAdapter.itemCount) {
                        0 -> {
                            fragment.binding.listStateView.state(ListLoadState.EMPTY)
                            fragment.binding.recycler.visibility = View.GONE
                        }
                        1 -> {
                            fragment.binding.listStateView.state(ListLoadState.LOADED)
                            fragment.binding.recycler.visibility = View.VISIBLE
                            // Later emissions with the same single item return here instead of
                            // opening the detail a second time.
                            if (detailOpened) return@collectLatest
                            detailOpened = true
                            val rally = fragment.pagingAdapter.snapshot().items.first()
                            // Inside the list container, the detail is shown by a fragment
                            // transaction. Otherwise the router builds an intent, started from the
                            // parent's activity if there is a parent, or else from this
                            // fragment's.
                            when (val parent = fragment.parentFragment) {
                                is NautilusStampRallyListContainerFragment -> {
                                    parent.transactStampRallyDetail(rally)
                                }
                                else -> {
                                    val intent = NautilusStampRallyUI.router.routeStampRallyDetail(
                                            fragment.requireContext(),
                                            NautilusStampRallyDetailNavParams.createBundle(rally)
                                    )
                                    (parent?.requireActivity() ?: fragment.requireActivity())
                                            .startActivity(intent)
                                }
                            }
                        }
                        else -> {
                            // Only two or more items count as the list having been shown.
                            fragment.binding.listStateView.state(ListLoadState.LOADED)
                            fragment.binding.recycler.visibility = View.VISIBLE

                            // 複数ある場合、スタンプラリー一覧は表示されたとみなす
                            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampRallyList())
                        }
                    }
                }
            }
        }
    }
}
