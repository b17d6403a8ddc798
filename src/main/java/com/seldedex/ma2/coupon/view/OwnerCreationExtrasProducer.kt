/*
 * Picks creation extras in order: the caller's producer if present, else the owner's default
 * extras when it has a default factory.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class OwnerCreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  private val ownerDelegate = ownerDelegate

  override fun invoke(): CreationExtras {
    // Reading ownerDelegate.value resolves the lazy owner only when no producer is given; an owner
    // without a default factory yields CreationExtras.Empty.
    return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
