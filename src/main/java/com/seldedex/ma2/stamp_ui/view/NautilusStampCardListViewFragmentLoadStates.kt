/*
 * Maps paging load states onto the stamp card list screen. Only the refresh state is read, and it
 * decides what the state view shows and whether the recycler is visible. Errors are sorted by
 * exception type, loading hides the list, and a finished refresh shows either an empty state or
 * the items. Every branch clears the swipe spinner.
 */
package com.seldedex.ma2.stamp_ui.view

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState

internal fun NautilusStampCardListViewFragment.handleLoadStates(states: CombinedLoadStates) {
    Plank.dd("loadState:$states")
    // Append and prepend states are ignored, so paging further down never changes the screen.
    when (val refresh = states.refresh) {
        is LoadState.Error -> {
            // Uninitialized and illegal-state errors get their own views, and any other error
            // falls to the generic error view.
            when (refresh.error) {
                is NautilusUninitializedException -> binding.listStateView.state(ListLoadState.UNINITIALIZED)
                is NautilusIllegalStateException -> binding.listStateView.state(ListLoadState.RESTRICTED)
                else -> binding.listStateView.state(ListLoadState.ERROR)
            }
            binding.recycler.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }

        is LoadState.Loading -> {
            binding.listStateView.state(ListLoadState.LOADING)
            binding.recycler.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }

        else -> {
            // This branch is the NotLoading case, where the adapter count picks the view. For
            // example, a refresh that returns zero cards shows EMPTY with the recycler gone.
            if (pagingAdapter.itemCount == 0) {
                binding.listStateView.state(ListLoadState.EMPTY)
                binding.recycler.visibility = View.GONE
            } else {
                binding.listStateView.state(ListLoadState.LOADED)
                binding.recycler.visibility = View.VISIBLE

                // Sent each time a refresh finishes with items, so repeated refreshes send
                // repeated events.
                NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampCardList())
            }

            binding.swipeRefresh.isRefreshing = false
        }
    }
}
