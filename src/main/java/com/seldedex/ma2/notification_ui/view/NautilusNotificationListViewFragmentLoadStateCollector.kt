/*
 * Maps Paging's combined load states onto the notification list's state view, recycler visibility
 * and swipe-refresh indicator. Only the refresh state is inspected. An error is classified by
 * exception type, loading hides the list, and any other state shows either the list or an empty
 * view, depending on the adapter's item count.
 */
package com.seldedex.ma2.notification_ui.view

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState

internal class NautilusNotificationListViewFragmentLoadStateCollector(private val fragment: NautilusNotificationListViewFragment) {

    fun collect(loadState: CombinedLoadStates) {
        Plank.dd("loadState:$loadState")

        if (loadState.refresh is LoadState.Error) {
            // Uninitialized and illegal-state exceptions get their own views, and any other error
            // falls to the generic error state.
            when ((loadState.refresh as LoadState.Error).error) {
                is NautilusUninitializedException -> {
                    fragment.binding.listStateView.state(ListLoadState.UNINITIALIZED)
                }
                is NautilusIllegalStateException -> {
                    fragment.binding.listStateView.state(ListLoadState.RESTRICTED)
                }
                else -> {
                    fragment.binding.listStateView.state(ListLoadState.ERROR)
                }
            }
            fragment.binding.recycler.visibility = View.GONE
            fragment.binding.swipeRefresh.isRefreshing = false
        } else if (loadState.refresh is LoadState.Loading) {
            fragment.binding.listStateView.state(ListLoadState.LOADING)
            fragment.binding.recycler.visibility = View.GONE
            fragment.binding.swipeRefresh.isRefreshing = false
        } else {
            // The count is read when the state arrives. For example, a finished refresh with zero
            // items shows EMPTY and hides the recycler.
            if (fragment.pagingAdapter.itemCount == 0) {
                fragment.binding.listStateView.state(ListLoadState.EMPTY)
                fragment.binding.recycler.visibility = View.GONE
            } else {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                fragment.binding.recycler.visibility = View.VISIBLE
            }
            // Every branch clears the swipe indicator, so the state view alone reports progress.
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
