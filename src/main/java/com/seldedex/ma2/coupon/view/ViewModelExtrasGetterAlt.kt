/*
 * Supplies CreationExtras for building a ViewModel, preferring the given producer. Without one, it
 * uses the owner's default extras, or empty extras if the owner has no default factory.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetterAlt(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is forced out of its Lazy only on the path where extrasProducer is null.
        return extrasProducer?.invoke()
            ?:  ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            }
    }
}
