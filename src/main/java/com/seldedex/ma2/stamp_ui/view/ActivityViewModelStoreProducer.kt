/*
 * Hands out the host activity's ViewModelStore, so ViewModels obtained through it are shared with
 * the activity.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
