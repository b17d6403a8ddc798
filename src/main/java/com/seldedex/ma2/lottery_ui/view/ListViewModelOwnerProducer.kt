/*
 * Defers each call to the wrapped owner producer and caches nothing, so the producer runs again on
 * every invoke.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.lifecycle.ViewModelStoreOwner

internal class ListViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
