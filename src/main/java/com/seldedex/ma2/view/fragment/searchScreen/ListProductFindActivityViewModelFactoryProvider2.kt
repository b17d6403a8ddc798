/*
 * Returns the host activity's default ViewModel factory on each invocation; requireActivity throws
 * IllegalStateException if the fragment is not yet attached.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ListProductFindActivityViewModelFactoryProvider2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
