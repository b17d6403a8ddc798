/*
 * Supplies the hosting activity's default view-model factory. The requireActivity call throws if
 * the fragment is detached when invoked.
 */
package com.seldedex.ma2.notification_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NautilusNotificationListViewFragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
