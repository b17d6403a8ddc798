/*
 * Forwards each call to the wrapped owner producer and returns its result unchanged.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.lifecycle.ViewModelStoreOwner

/**
 * AddToCartWebViewFragment 内の `viewModels()` 用 `ownerProducer` ラッパ
 */
internal class AddToCartOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * The producer runs on every invoke, so any caching must happen in the caller.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
