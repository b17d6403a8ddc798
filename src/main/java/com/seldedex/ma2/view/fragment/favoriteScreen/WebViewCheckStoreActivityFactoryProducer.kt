/*
 * Returns the host activity's default view-model factory. It reads it when invoked, so the
 * fragment must be attached to an activity at that point.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WebViewCheckStoreActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
