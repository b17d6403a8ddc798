/*
 * Returns the host activity's default view-model factory for view models a fragment scopes to its
 * activity.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

internal class ActivityViewModelFactoryProducer constructor(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {

  /**
   * Read afresh on each call, and throws if the fragment is not attached.
   */
  override fun invoke() =
      fragment.requireActivity().defaultViewModelProviderFactory
}
