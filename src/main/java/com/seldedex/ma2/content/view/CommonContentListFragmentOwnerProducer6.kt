/*
 * Wraps another owner producer and forwards each call to it, so any caching or fresh creation
 * depends on the wrapped function.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("KotlinFunctionalInterface")
internal class CommonContentListFragmentOwnerProducer6(ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    val ownerProducer = ownerProducer
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer();
    }
}
