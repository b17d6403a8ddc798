/*
 * Adapts an untyped owner producer into a ViewModelStoreOwner producer. Any produced value that is
 * not an owner, including null, makes the cast throw.
 */
package com.seldedex.ma2.content.view

import androidx.lifecycle.ViewModelStoreOwner

internal class CommonContentListSingleFragmentViewModelsOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
