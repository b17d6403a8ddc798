/*
 * Supplies ViewModel creation extras, taking them from the optional producer first and falling
 * back to the host activity's defaults.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ListProductFindActivityCreationExtrasProvider2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer selects the fallback; a detached fragment makes requireActivity throw.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
