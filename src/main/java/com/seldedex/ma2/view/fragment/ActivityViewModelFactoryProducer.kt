package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Used by createViewModelLazy to obtain the default ViewModelProvider.Factory
 * of hosting activity.
 * */
class ActivityViewModelFactoryProducer(private val thisActivityViewModels: Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * Pairs with ActivityViewModelStoreProducer; throws if the fragment is detached when invoked.
     */
    override fun invoke() = thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
