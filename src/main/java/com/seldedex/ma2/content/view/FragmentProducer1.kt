package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner whose view model store is used.
 */
internal class FragmentProducer1(private val thisViewModels: Fragment) : () -> Fragment {

    /**
     * Every call returns the same fragment; nothing new is created.
     */
    override fun invoke(): Fragment = thisViewModels
}
