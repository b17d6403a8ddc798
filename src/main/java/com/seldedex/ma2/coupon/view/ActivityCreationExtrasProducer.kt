/*
 * Supplies creation extras for an activity-scoped view model: the caller's producer if given, else
 * the host activity's defaults.
 */
package com.seldedex.ma2.coupon.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

internal class ActivityCreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment
) : Function0<CreationExtras> {

  override fun invoke(): CreationExtras {
    // requireActivity throws when the fragment has no activity, so call this only while attached.
    return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
  }
}
