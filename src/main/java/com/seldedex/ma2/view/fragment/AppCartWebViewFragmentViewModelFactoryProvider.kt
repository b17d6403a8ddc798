/*
 * Returns the host activity's default ViewModelProvider factory; requireActivity throws if the
 * fragment is not attached.
 */
package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class AppCartWebViewFragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
