package com.seldedex.ma2.coupon.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * When extrasProducer yields extras, ownerDelegate is never read, so the owner is not
     * resolved.
     */
    override fun invoke(): CreationExtras {
        // Prefer the extras supplied by the caller, if any
        extrasProducer?.invoke()?.let { return it }
        // Fallback: the owner's default creation extras, or empty extras
        val owner = ownerDelegate.value
        // An owner without a default factory gets CreationExtras.Empty, never null.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
