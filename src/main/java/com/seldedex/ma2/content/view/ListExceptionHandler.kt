/*
 * Coroutine exception handler for list screens. Each uncaught exception is logged and mapped to a
 * list state on the optional state view. The swipe refresh indicator is then stopped.
 */
package com.seldedex.ma2.content.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusListStateView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key parameter only admits CoroutineExceptionHandler.Key, the key under which coroutines look
 * up their handler.
 */
internal class ListExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val listStateView: NautilusListStateView?,
    private val swipeRefresh: SwipeRefreshLayout?
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        // Uninitialized maps to UNINITIALIZED, illegal state to RESTRICTED, and anything else to
        // ERROR; a null view skips this step.
        listStateView?.state(
            when (exception) {
                is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                else -> ListLoadState.ERROR
            }
        )
        // Cleared so the refresh spinner stops after a failure.
        swipeRefresh?.isRefreshing = false
    }
}
