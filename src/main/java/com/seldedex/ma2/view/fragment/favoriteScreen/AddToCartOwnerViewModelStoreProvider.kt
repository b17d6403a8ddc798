/*
 * Gives the ViewModelStore of the lazily resolved owner.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** `by viewModels()` のオーナーから ViewModelStore を取り出すラッパ */
internal class AddToCartOwnerViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * The first read of ownerDelegate.value resolves the owner, and later calls reuse that same
     * Lazy value.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
