/*
 * A zero-argument function that returns the same fragment it was constructed with on every call.
 */
package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment

@Suppress("KotlinFunctionalInterface")
internal class CommonContentListFragmentOwnerFragment5(fragment: Fragment) : Function0<Fragment> {
    val fragment = fragment
    override fun invoke(): Fragment {
        return fragment;
    }
}
