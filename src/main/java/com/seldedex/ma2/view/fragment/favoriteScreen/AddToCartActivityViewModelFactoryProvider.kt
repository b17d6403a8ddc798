/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built as the activity
 * itself would build them.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * AddToCartWebViewFragment 内の `activityViewModels()`（Factoryプロバイダ）
 */
internal class AddToCartActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException when the fragment has no activity.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
