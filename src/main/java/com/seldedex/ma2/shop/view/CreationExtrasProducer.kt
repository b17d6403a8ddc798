/*
 * Supplies the CreationExtras for a view model lookup from one of three sources, in priority
 * order.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [androidx.fragment.app.Fragment.viewModels] 内で使用する provider の実装を自前で保持
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The explicit producer wins when given; otherwise the owner's default extras are used
        // when it has a default factory; otherwise Empty. Reading ownerDelegate.value resolves the
        // lazy owner here.
        return extrasProducer?.invoke() ?:
            (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
            CreationExtras.Empty
    }
}
