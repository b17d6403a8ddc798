/*
 * Adapts a lambda that takes a nullable value into a LiveData Observer, passing each changed value
 * straight to it.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ViewFunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) {
        function(value)
    }

    /**
     * Two wrappers are equal when they expose the same lambda, so a new wrapper around a
     * registered lambda matches the one already registered; hashCode follows the same lambda.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        getFunctionDelegate() == other.getFunctionDelegate()
    } else {
        false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
