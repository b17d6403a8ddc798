/*
 * Returns the ViewModelStore of the owner held in a Lazy. The owner is resolved on first use and
 * reused after that.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
