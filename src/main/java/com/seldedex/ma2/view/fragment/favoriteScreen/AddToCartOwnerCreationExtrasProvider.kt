/*
 * Resolves CreationExtras for an owner-scoped ViewModel in order: the explicit producer, then the
 * owner's defaults, else an empty set.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** `by viewModels()` の CreationExtras プロバイダ。オーナーの既定値がなければ空の Extras を返す */
internal class AddToCartOwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is read from ownerDelegate only when no producer is given; an owner without
        // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
