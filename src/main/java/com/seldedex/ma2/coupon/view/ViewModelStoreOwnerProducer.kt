/*
 * Adapts a caller-supplied owner lambda into a class-typed function, calling the lambda anew on
 * each invoke.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
