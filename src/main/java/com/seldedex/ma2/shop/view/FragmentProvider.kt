/*
 * Wraps an existing fragment as a function that always returns that same instance.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
