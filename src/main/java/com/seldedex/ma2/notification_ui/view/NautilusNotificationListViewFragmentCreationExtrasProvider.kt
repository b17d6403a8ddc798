/*
 * Supplies view-model creation extras from the given producer when present, otherwise from the
 * hosting activity's defaults.
 */
package com.seldedex.ma2.notification_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class NautilusNotificationListViewFragmentCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falling back calls requireActivity, which throws if the fragment is not attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
