/*
 * Forwards every call to the wrapped owner producer, with no caching in between.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer6(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }

}
