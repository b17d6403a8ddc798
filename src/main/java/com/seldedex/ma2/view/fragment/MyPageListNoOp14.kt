/*
 * A shared stateless function object that does nothing when invoked.
 */
package com.seldedex.ma2.view.fragment

internal object MyPageListNoOp14 : () -> Unit {
    override fun invoke() = Unit
}
