/*
 * Returns the host activity's ViewModelStore, so view models got through it live as long as the
 * activity.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

internal class ActivityViewModelStoreProducer constructor(private val fragment: Fragment) :
  Function0<ViewModelStore> {

  override fun invoke() = fragment.requireActivity().viewModelStore
}
