/*
 * Supplies the CreationExtras used to create a ViewModel, as a no-argument function. A non-null
 * result from the caller's producer wins; otherwise the owner's default extras are used, or
 * CreationExtras.Empty when the owner has none.
 */
package com.seldedex.ma2.shop.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModel 生成時に使用する [CreationExtras] を取得するラムダ
 *
 * [extrasProducer] が指定されていればその結果を、なければ [ownerDelegate] の既定の extras を使用する
 */
internal class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return if (extras != null) {
            extras
        } else {
            // Reading ownerDelegate.value resolves the Lazy owner here, so the owner is looked up
            // only when the producer is missing or returns null.
            val ownerDefaultExtras = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ownerDefaultExtras ?: CreationExtras.Empty
        }
    }
}
