/*
 * Picks the view model factory for a fragment-scoped lookup. It uses the resolved owner's default
 * factory when the owner offers one, and otherwise the fragment's own default factory.
 */
package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

@Suppress("KotlinFunctionalInterface")
internal class CommonContentListFragmentDefaultFactory4(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    val fragment = fragment
    val ownerDelegate = ownerDelegate
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every call, even when the fragment's factory ends up being
        // returned.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
