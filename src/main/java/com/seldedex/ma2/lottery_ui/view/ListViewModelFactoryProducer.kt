/*
 * Chooses the ViewModel factory, preferring the default factory of the lazily resolved owner and
 * falling back to the fragment's own factory.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ListViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value may resolve the owner for the first time here, and an owner that does not
        // implement HasDefaultViewModelProviderFactory gets the fragment's factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
