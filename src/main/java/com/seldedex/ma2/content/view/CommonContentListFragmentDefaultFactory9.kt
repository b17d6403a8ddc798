/*
 * Chooses a view model factory. It returns the resolved owner's default factory if the owner
 * implements HasDefaultViewModelProviderFactory, and falls back to the fragment's default factory
 * otherwise.
 */
package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

@Suppress("KotlinFunctionalInterface")
internal class CommonContentListFragmentDefaultFactory9(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    val fragment = fragment
    val ownerDelegate = ownerDelegate
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner without a default factory, such as a plain ViewModelStoreOwner, sends the
        // lookup to the fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
