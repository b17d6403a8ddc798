/*
 * Returns the hosting activity's view-model store, so view models kept there live as long as the
 * activity.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
