package com.seldedex.ma2.stamp_ui.view

import androidx.lifecycle.Observer

private class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(t: Any?) = function(t)

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hashes the same function that equals compares, so equal observers hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
