/*
 * Chooses the ViewModel factory for an owner-scoped lookup: the owner's default factory when it
 * offers one, otherwise the fragment's own default factory.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** `by viewModels()` の `factoryProducer` 用ラッパ（ViewModelProvider.Factory） */
internal class AddToCartOwnerViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value resolves the owner; a Fragment or ComponentActivity owner
     * supplies its factory, while a bare ViewModelStoreOwner falls through to the fragment's.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
