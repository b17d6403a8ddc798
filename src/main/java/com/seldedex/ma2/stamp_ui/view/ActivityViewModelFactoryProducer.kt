/*
 * Gives a fragment its host activity's default ViewModel factory, so ViewModels are built as the
 * activity would build them.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
