/*
 * Returns the ViewModelStore of the owner that the Lazy yields, reading it again on each invoke.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val store = ownerDelegate.value.viewModelStore
        return store
    }
}
