/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models kept there live exactly
 * as long as that owner.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WebViewCheckStoreOwnerStoreProducer (private val ownerDelegate: Lazy<ViewModelStoreOwner>):() ->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
