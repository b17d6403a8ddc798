/*
 * Supplies creation extras for a view model lookup. It prefers the explicit producer, then the
 * owner's default extras, then an empty set.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

@Suppress("KotlinFunctionalInterface")
internal class CommonContentListFragmentCreationExtras8(
    extrasProducer: (() -> CreationExtras)?,
    ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    val extrasProducer = extrasProducer
    val ownerDelegate = ownerDelegate
    override fun invoke(): CreationExtras {
        // The lazy owner is read only when no producer was given, because a producer's non-null
        // result ends the chain.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty;
    }
}
