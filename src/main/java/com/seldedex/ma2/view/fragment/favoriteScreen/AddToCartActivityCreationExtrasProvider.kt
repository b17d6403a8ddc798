/*
 * Supplies CreationExtras for an activity-scoped ViewModel lookup, using the caller's producer
 * when given, else the host activity's defaults.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * AddToCartWebViewFragment 内の `activityViewModels()`（CreationExtrasプロバイダ）
 */
internal class AddToCartActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
