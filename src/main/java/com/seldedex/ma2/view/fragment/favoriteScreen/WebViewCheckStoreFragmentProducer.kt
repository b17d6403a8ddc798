/*
 * Always returns the fragment it was built with, for use as an owner producer such as the one
 * WebViewCheckStoreOwnerResolver expects.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment

class WebViewCheckStoreFragmentProducer(private val fragment: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
