/*
 * Wraps an owner producer as a function. Each call runs the producer again, with no caching.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetter(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
