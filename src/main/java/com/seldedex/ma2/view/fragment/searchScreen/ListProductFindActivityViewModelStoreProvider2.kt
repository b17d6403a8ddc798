/*
 * Resolves the host activity's ViewModelStore on each call; calling before the fragment attaches
 * makes requireActivity throw.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ListProductFindActivityViewModelStoreProvider2(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
