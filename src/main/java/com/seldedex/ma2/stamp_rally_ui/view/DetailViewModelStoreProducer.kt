/*
 * Hands out the ViewModelStore of the lazily resolved owner, so the owner is resolved only when a
 * store is first requested.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class DetailViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
