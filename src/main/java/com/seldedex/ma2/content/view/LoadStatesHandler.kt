/*
 * Maps the refresh part of Paging's CombinedLoadStates onto the list screen: the state view, the
 * RecyclerView's visibility and the swipe refresh indicator. It reads the fragment's config for
 * error texts and the fragment's pagingAdapter for the item count, so both must be set before the
 * first call. Append and prepend states are never examined.
 */
package com.seldedex.ma2.content.view

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.core.NautilusIllegalConfigurationException
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusListStateView

internal class LoadStatesHandler(
    private val recycler: RecyclerView?,
    private val listStateView: NautilusListStateView?,
    private val fragment: AbstractContentListFragment,
    private val swipeRefresh: SwipeRefreshLayout?
) {
    suspend operator fun invoke(states: CombinedLoadStates) {
        // Only the refresh state decides the screen; NotLoading falls into the else branch.
        when (val refresh = states.refresh) {
            is LoadState.Error -> {
                // Hidden on a refresh error, so earlier rows do not show beside the error state.
                recycler?.visibility = View.GONE
                val error = refresh.error
                val loadState = when (error) {
                    is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                    is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                    else -> ListLoadState.ERROR
                }
                // Configuration errors also get the favorite-list title and message. The state
                // call below still runs afterwards, with ERROR unless the exception also matches
                // one of the two types above.
                if (error is NautilusIllegalConfigurationException) {
                    listStateView?.error(
                        fragment.config.favoriteListUnavailableErrorTitle,
                        fragment.config.favoriteListUnavailableErrorMessage
                    )
                }
                listStateView?.state(loadState)

                swipeRefresh?.isRefreshing = false
            }
            is LoadState.Loading -> {
                listStateView?.state(ListLoadState.LOADING)
                // Also cleared while loading, leaving the state view as the only progress display.
                swipeRefresh?.isRefreshing = false
            }
            else -> {
                // Counts the items already submitted to the adapter. Zero items shows EMPTY and
                // hides the list; otherwise the state is LOADED and the list is visible.
                val isListEmpty = fragment.pagingAdapter.itemCount == 0
                if (isListEmpty) {
                    listStateView?.state(ListLoadState.EMPTY)
                } else {
                    listStateView?.state(ListLoadState.LOADED)
                }
                recycler?.visibility = if (isListEmpty) View.GONE else View.VISIBLE
                swipeRefresh?.isRefreshing = false
            }
        }
    }
}
