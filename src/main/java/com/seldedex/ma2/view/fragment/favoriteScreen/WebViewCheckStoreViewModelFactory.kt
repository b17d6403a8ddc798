/*
 * A singleton producer that returns WebviewViewmodel.Factory on every invocation, so every caller
 * shares the same factory.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.lifecycle.ViewModelProvider
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel

internal object WebViewCheckStoreViewModelFactoryProducer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return WebviewViewmodel.Factory
    }
}
