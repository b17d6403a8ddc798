package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Used by createViewModelLazy to obtain ViewModelStore of hosting activity.
 * */
class ActivityViewModelStoreProducer(private val thisActivityViewModels: Fragment) :
    () -> ViewModelStore {
    /**
     * requireActivity throws when the fragment is not attached, so invoke only after attach.
     */
    override fun invoke() = thisActivityViewModels.requireActivity().viewModelStore
}
