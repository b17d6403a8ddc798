/*
 * Adapts a lambda that produces a ViewModelStoreOwner into a function object that calls it on each
 * invocation.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducerWrapper(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
