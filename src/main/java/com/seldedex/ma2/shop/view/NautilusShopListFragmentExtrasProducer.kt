/*
 * Supplies CreationExtras for a view model lookup: extras from the given producer win, then the
 * owner's default extras, otherwise an empty set.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Fragment segment that executed by Fragment#by [viewModels].
 * Provide nearest viewmodel extras.
 */
internal class NautilusShopListFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With a null producer this is null, so the owner is consulted instead.
        val extrasFromConstructor = extrasProducer?.let { it() }
        if (extrasFromConstructor != null) {
            return extrasFromConstructor
        }
        // The owner is resolved lazily, only when no explicit extras were supplied.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
