/*
 * Function wrapper around an owner producer. The producer is invoked anew on every call, and
 * nothing is cached.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetterAlt(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
