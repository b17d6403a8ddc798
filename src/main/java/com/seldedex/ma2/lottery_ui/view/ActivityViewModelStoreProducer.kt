/*
 * Hands a fragment the hosting activity's ViewModelStore, so ViewModels created through it share
 * the activity's scope; throws when detached.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProducer(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
