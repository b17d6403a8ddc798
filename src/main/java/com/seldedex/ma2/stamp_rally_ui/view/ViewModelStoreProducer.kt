/*
 * Returns the ViewModelStore of a lazily held owner; the owner is created only when the store is
 * first requested.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
