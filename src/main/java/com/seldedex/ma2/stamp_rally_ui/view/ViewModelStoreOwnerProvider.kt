/*
 * Adapts an untyped owner producer; the produced object must be a ViewModelStoreOwner, else the
 * cast throws ClassCastException.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
