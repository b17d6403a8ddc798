package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Supplies the host activity's default view model factory. */
class DialogAddToCartSuccessFragmentDefaultFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Call only while the fragment is attached, since requireActivity throws IllegalStateException
     * otherwise.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
