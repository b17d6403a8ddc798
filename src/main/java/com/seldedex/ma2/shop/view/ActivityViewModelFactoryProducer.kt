/*
 * Returns the hosting activity's default view-model factory on each call; requireActivity throws
 * when the fragment is detached.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
