/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared with the
 * activity rather than the fragment.
 */
package com.seldedex.ma2.view.fragment.topScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentHomeViewModelStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
