/*
 * Singleton no-op callback for any place that needs a () -> Unit.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
