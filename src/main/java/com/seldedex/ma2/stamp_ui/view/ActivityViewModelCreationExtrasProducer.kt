/*
 * Supplies ViewModel creation extras for a fragment, using the caller's producer when one is given
 * and otherwise the host activity's defaults.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
): () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
