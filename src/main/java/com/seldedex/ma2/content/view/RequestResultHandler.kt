/*
 * Reacts to request results by request type. List fetches set the state view and the
 * RecyclerView's visibility. Adding or removing a favorite either refreshes the fragment's
 * pagingAdapter or shows an error dialog. Results of an unknown type, or with a status that has no
 * case here, are ignored.
 */
package com.seldedex.ma2.content.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusListStateView

internal class RequestResultHandler(
    private val listStateView: NautilusListStateView?,
    private val recycler: RecyclerView?,
    private val fragment: AbstractContentListFragment
) : (RequestResult?) -> Unit {
    override fun invoke(result: RequestResult?) {
        // Logs the result's message, or the fixed text when the result or its message is null.
        Plank.de(result?.message ?: "result")
        // A null result gives null here and falls to the final else, so nothing else happens.
        when (result?.let { ContentRequestType.fromTypeValue(it.requestType) }) {
            ContentRequestType.GET_COMMON_CONTENT_LIST,
            ContentRequestType.GET_FAVORITE_CONTENT_LIST -> {
                when (result?.status) {
                    // WARN is handled the same as success for list fetches.
                    ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                        listStateView?.state(ListLoadState.LOADED)
                        recycler?.visibility = View.VISIBLE
                    }
                    ResultStatus.FAILED -> {
                        // Same exception mapping as the other handlers: uninitialized to
                        // UNINITIALIZED, illegal state to RESTRICTED, anything else ERROR.
                        listStateView?.state(
                            when (result.throwable) {
                                is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                                is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                                else -> ListLoadState.ERROR
                            }
                        )
                        recycler?.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
            ContentRequestType.SET_FAVORITE_CONTENT -> {
                when (result?.status) {
                    // Refreshing reloads the paged list so the changed favorite state appears;
                    // other statuses do nothing.
                    ResultStatus.SUCCEEDED -> fragment.pagingAdapter.refresh()
                    // Title and message come from config; the dialog is shown on the parent
                    // fragment manager, tagged with the request type's name.
                    ResultStatus.FAILED -> NautilusErrorDialogFragment.newInstance(
                        fragment.config.addFavoriteFailErrorDialogTitle,
                        fragment.config.addFavoriteFailErrorDialogMessage,
                        "閉じる"
                    ).show(fragment.parentFragmentManager, ContentRequestType.SET_FAVORITE_CONTENT.name)
                    else -> Unit
                }
            }
            // Mirrors the add case, using the remove texts and the DELETE_FAVORITE_CONTENT tag.
            ContentRequestType.DELETE_FAVORITE_CONTENT -> {
                when (result?.status) {
                    ResultStatus.SUCCEEDED -> fragment.pagingAdapter.refresh()
                    ResultStatus.FAILED -> NautilusErrorDialogFragment.newInstance(
                        fragment.config.removeFavoriteFailErrorDialogTitle,
                        fragment.config.removeFavoriteFailErrorDialogMessage,
                        "閉じる"
                    ).show(fragment.parentFragmentManager, ContentRequestType.DELETE_FAVORITE_CONTENT.name)
                    else -> Unit
                }
            }
            else -> Unit
        }
    }
}
