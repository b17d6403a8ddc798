/*
 * Returns the ViewModelStore of the owner held in the lazy delegate, resolving that owner the
 * first time it is needed.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class CommonContentListSingleFragmentViewModelsStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
