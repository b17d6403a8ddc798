/*
 * Returns the view-model store of an owner that is resolved lazily.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0

internal class OwnerStoreProducer constructor(ownerDelegate: Lazy<ViewModelStoreOwner>) :
  Function0<ViewModelStore> {

  private val ownerDelegate = ownerDelegate

  /**
   * Each call reads the lazy owner, resolving it on first use, then returns that owner's current
   * store.
   */
  override fun invoke() = ownerDelegate.value.viewModelStore
}
