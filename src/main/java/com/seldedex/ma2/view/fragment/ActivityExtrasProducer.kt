/*
 * Returns the caller's CreationExtras when a producer was given, otherwise the hosting activity's
 * default extras.
 */
package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Used by createViewModelLazy to obtain CreationExtras of hosting activity.
 * */
class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Falls back only when extrasProducer is null; requireActivity throws if the fragment is
        // detached.
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
