/*
 * Yields the view model store of the owner, which is resolved lazily when this is first invoked
 * rather than at construction.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("KotlinFunctionalInterface")
internal class CommonContentListFragmentViewModelStore7(ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    val ownerDelegate = ownerDelegate
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore;
    }
}
