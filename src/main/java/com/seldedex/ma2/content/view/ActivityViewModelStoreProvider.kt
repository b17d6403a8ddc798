/*
 * Returns the host activity's ViewModelStore, scoping ViewModels to the activity rather than the
 * fragment.
 */
package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
