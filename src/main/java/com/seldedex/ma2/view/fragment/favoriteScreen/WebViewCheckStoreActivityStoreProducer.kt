/*
 * Returns the host activity's ViewModelStore, so view models obtained through it outlive the
 * fragment and are shared with that activity.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WebViewCheckStoreActivityStoreProducer(
    private val fragment: Fragment
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
       return fragment.requireActivity().viewModelStore
    }
}
