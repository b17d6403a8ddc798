/*
 * Resolves a view model factory lazily from the fragment's host activity each time it is invoked,
 * wherever a factory producer is expected.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 *  Supplies the host activity's default view model factory.
 */
class FindProductFragmentActivityViewModelFactory(
    private val thisActivityViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached yet.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
