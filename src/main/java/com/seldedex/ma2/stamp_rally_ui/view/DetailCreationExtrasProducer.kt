/*
 * Supplies the CreationExtras for a ViewModel lookup. It tries the given producer first, then the
 * default extras of the lazily resolved owner, and finally CreationExtras.Empty.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class DetailCreationExtrasProducer(
        private val extrasProducer: Function0<CreationExtras>?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is read only when extrasProducer is null, and an owner without a default
        // factory falls through to Empty.
        return this.extrasProducer?.invoke()
                ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
