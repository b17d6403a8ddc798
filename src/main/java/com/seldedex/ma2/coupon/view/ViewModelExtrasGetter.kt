/*
 * Supplies CreationExtras for building a ViewModel. The explicit producer is used when one was
 * given; otherwise the extras come from the lazily resolved owner, falling back to empty extras.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The Lazy owner is resolved only when no producer was given, because the producer's
        // result is never null.
        return extrasProducer?.invoke()
            ?:  ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
    }
}
