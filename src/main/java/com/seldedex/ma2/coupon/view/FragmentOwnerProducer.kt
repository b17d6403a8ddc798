/*
 * Returns the wrapped fragment itself, for use as an owner producer.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

internal class FragmentOwnerProducer constructor(private val fragment: Fragment) :
  Function0<Fragment> {

  override fun invoke() = fragment
}
