/*
 * Adapts a Kotlin function to a lifecycle Observer. Equality and hashing are based on the wrapped
 * function, so two adapters around the same function instance compare equal.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 関数を Observer として扱うアダプタ
internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val otherObserver = other as? Observer<*> ?: return false

        // An Observer that is not a FunctionAdapter is never equal, even if it runs the same code.
        if (otherObserver !is FunctionAdapter) return false

        return getFunctionDelegate() == otherObserver.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashing the same delegate that equals compares keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
