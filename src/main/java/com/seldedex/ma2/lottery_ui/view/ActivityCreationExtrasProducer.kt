/*
 * Supplies ViewModel creation extras as a function object: the given producer wins when non-null,
 * otherwise the hosting activity's defaults are used; requireActivity throws when the fragment is
 * detached.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProducer(
    private val fragment: Fragment,
    private val extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default creation extras
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
