/*
 * Re-enables the given view whenever it is invoked as a function.
 */
package com.seldedex.ma2.coupon.view

import android.view.View

internal class ViewEnabler(private val view: View) : () -> Unit {

    override fun invoke() {
        view.isEnabled = true
    }
}
