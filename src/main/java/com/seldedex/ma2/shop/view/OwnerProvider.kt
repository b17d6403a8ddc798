/*
 * Defers getting a view model store owner by calling the wrapped producer on every invocation.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer.invoke()
}
