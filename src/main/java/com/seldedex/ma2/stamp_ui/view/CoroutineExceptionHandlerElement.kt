/*
 * Coroutine exception handler bound to the stamp card list fragment: an uncaught failure is logged
 * and the list switches to its error state.
 */
package com.seldedex.ma2.stamp_ui.view

import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller passes CoroutineExceptionHandler.Key so that the coroutine context finds this element
 * as its handler.
 */
internal class CoroutineExceptionHandlerElement(
    key: CoroutineExceptionHandler.Key,
    private val fragment: NautilusStampCardListViewFragment,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Plank.de(exception)
        fragment.binding.listStateView.state(ListLoadState.ERROR)
        // Clearing the refresh flag keeps the swipe spinner from running on after a failed
        // refresh.
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
