/*
 * Wraps a plain function as a LiveData Observer that passes each changed value to it.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class CouponListObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash both go through the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(p0: Any?) {
        function(p0)
    }

}
