package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Fragment segment that executed by Fragment#by [viewModels].
 * Provides the owner's default factory, or the fragment's own one otherwise.
 */
internal class NautilusShopListFragmentFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner. The owner's default factory wins, and the
        // fragment's own factory is the fallback.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory)
            return owner.defaultViewModelProviderFactory

        return fragment.defaultViewModelProviderFactory
    }
}
