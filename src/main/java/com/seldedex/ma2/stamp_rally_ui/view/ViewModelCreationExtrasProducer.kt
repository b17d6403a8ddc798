/*
 * Supplies CreationExtras for a lazily created ViewModel, trying three sources in order.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProducer(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins. Otherwise the owner's default extras are used, or Empty
        // when the owner has no default factory.
        return extrasProducer?.invoke()
                ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
