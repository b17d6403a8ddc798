/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on first access.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
