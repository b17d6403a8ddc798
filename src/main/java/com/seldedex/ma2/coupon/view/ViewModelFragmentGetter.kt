/*
 * Returns the fragment it was built with, as a function value.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment

class ViewModelFragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
