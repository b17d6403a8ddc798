/*
 * Adapts an untyped owner producer into one that returns a ViewModelStoreOwner.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.ViewModelStoreOwner

/**
 * [androidx.fragment.app.Fragment.viewModels] 内で使用する provider の実装を自前で保持
 */
class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // The cast throws if the produced value is null or is not a ViewModelStoreOwner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
