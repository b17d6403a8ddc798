/*
 * Returns the ViewModelStore of the lazily resolved owner, and reading value may resolve that
 * owner on the first call.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ListViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
