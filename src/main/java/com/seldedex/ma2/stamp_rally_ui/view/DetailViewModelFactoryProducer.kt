/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup. It uses the lazily resolved
 * owner's default factory when the owner offers one, and otherwise the fragment's own default
 * factory.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class DetailViewModelFactoryProducer(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value resolves the Lazy on first use, and later calls reuse that
        // same owner.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
