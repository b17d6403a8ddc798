/*
 * Produces the CreationExtras used to build a ViewModel, trying three sources in a fixed order.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An explicit producer wins, and the lazy owner is only resolved when there is none. An
        // owner without default factory support yields Empty.
        return extrasProducer?.invoke() ?:
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.run {
            defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
