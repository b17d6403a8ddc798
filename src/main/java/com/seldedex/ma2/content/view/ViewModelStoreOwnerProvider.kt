/*
 * Wraps an owner producer as a function type, calling it again on each invoke without caching the
 * result.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
