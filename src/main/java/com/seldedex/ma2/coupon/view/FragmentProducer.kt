/*
 * Wraps one Fragment as a function that returns that same instance on every call.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment

private class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
