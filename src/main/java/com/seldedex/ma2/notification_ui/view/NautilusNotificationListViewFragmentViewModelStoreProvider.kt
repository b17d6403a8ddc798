/*
 * Supplies the hosting activity's view-model store, so view models resolved through it are shared
 * across that activity.
 */
package com.seldedex.ma2.notification_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NautilusNotificationListViewFragmentViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
