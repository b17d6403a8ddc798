/*
 * Acts as a coroutine exception handler that turns an uncaught exception into a list state and
 * stops the swipe refresh spinner. Placed in a coroutine context, it logs the exception, then maps
 * uninitialized and illegal-state exceptions to their own states and anything else to ERROR.
 */
package com.seldedex.ma2.coupon.view

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusListStateView

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

internal class ListStateExceptionHandler(
    private val listStateView: NautilusListStateView?,
    private val swipeRefresh: SwipeRefreshLayout?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)

        val nextState =
            if (exception is NautilusUninitializedException) {
                ListLoadState.UNINITIALIZED
            } else if (exception is NautilusIllegalStateException) {
                ListLoadState.RESTRICTED
            } else {
                ListLoadState.ERROR
            }
        listStateView?.state(nextState)
        swipeRefresh?.isRefreshing = false
    }

}
