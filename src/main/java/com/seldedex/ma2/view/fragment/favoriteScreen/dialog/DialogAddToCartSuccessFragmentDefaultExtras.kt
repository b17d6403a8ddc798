package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the given extras, or the host activity's default creation extras when there are none. */
class DialogAddToCartSuccessFragmentDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The activity fallback applies only when no producer was given; requireActivity throws
     * IllegalStateException unless the fragment is attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
