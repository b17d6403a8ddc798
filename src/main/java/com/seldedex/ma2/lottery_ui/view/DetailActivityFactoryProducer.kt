/*
 * Returns the host activity's default ViewModel factory at each call, and requireActivity throws
 * unless the fragment is attached then.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class DetailActivityFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
