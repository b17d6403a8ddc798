/*
 * Turns a fragment producer into a ViewModelStoreOwner producer. The androidx Fragment implements
 * ViewModelStoreOwner, so the cast holds for any produced fragment.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class WebViewCheckStoreOwnerResolver(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
