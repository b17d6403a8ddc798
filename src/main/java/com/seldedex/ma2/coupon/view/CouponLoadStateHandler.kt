/*
 * Maps Paging refresh load states onto the list state view, the RecyclerView's visibility and the
 * swipe refresh spinner. It is invoked with each CombinedLoadStates and reads only the refresh
 * state, so append and prepend states change nothing here. An error picks a list state from the
 * exception type, loading shows the loading state, and any other state reads the fragment
 * adapter's item count to choose between empty and loaded.
 */
package com.seldedex.ma2.coupon.view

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

internal class CouponLoadStateHandler(
    private val recycler: RecyclerView?,
    private val listStateView: NautilusListStateView?,
    private val fragment: AbstractCouponListFragment,
    private val swipeRefresh: SwipeRefreshLayout?
) {
    operator fun invoke(states: CombinedLoadStates) {
        when (val refreshState = states.refresh) {
            is LoadState.Error -> {
                // DataSource側でThrowableが発生したときはこのブロックが呼ばれる
                recycler?.visibility = View.GONE
                // Uninitialized and illegal-state exceptions get their own states; any other
                // error, including the configuration exception checked below, falls to ERROR.
                val errorState = when (refreshState.error) {
                    is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                    is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                    else -> ListLoadState.ERROR
                }

                // The favorite-list title and message are set first, and the state call that
                // follows still applies errorState, which is ERROR for this exception.
                if (refreshState.error is NautilusIllegalConfigurationException) {
                    // お気に入り一覧が利用できない場合は、専用のエラー表示にする
                    listStateView?.error(
                        title = fragment.config.favoriteListUnavailableErrorTitle,
                        message = fragment.config.favoriteListUnavailableErrorMessage
                    )
                }

                listStateView?.state(errorState)
                swipeRefresh?.isRefreshing = false
            }
            is LoadState.Loading -> {
                listStateView?.state(ListLoadState.LOADING)
                swipeRefresh?.isRefreshing = false
            }
            else -> {
                // The count is read when the refresh is no longer loading or failed; for example 0
                // items gives EMPTY and hides the recycler, while 3 items gives LOADED and shows
                // it.
                val itemCount = fragment.pagingAdapter.itemCount
                val nextState = if (itemCount == 0) {
                    ListLoadState.EMPTY
                } else {
                    ListLoadState.LOADED
                }
                listStateView?.state(nextState)
                recycler?.visibility = if (nextState == ListLoadState.EMPTY) {
                    // EMPTYの時はRecyclerViewを表示しない
                    View.GONE
                } else {
                    View.VISIBLE
                }

                swipeRefresh?.isRefreshing = false
            }
        }
    }

}
