/*
 * Adapts an untyped owner producer into one typed as ViewModelStoreOwner.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

internal class OwnerStoreOwnerProducer constructor(private val ownerProducer: Function0<*>) :
  Function0<ViewModelStoreOwner> {

  /**
   * Throws ClassCastException if the produced object is not a ViewModelStoreOwner.
   */
  override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
