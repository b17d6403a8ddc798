/*
 * Wraps a plain function as a lifecycle Observer. Two observers count as equal, with matching hash
 * codes, when they wrap equal functions.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 関数で表された単純な [Observer]。
 *
 * 同じ関数を持つ Observer 同士は等しいとみなす。
 */
internal class FunctionObserver<T : Any>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * This also matches any other Observer that is a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
