/*
 * Yields the activity's store on each call, so view models kept there are shared by every fragment
 * of that activity.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 *  Supplies the host activity's view model store.
 */
class FindProductFragmentActivityViewModelStore2(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment is detached.
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
