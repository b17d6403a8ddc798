/*
 * A shared no-argument function that does nothing when invoked.
 */
package com.seldedex.ma2.utils

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
