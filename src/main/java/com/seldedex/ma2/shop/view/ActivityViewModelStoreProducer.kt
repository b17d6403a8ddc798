/*
 * Returns the host activity's ViewModelStore, so ViewModels requested through it are shared with
 * the activity.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
