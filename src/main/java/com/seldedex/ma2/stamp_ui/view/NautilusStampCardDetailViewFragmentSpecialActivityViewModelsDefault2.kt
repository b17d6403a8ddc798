package com.seldedex.ma2.stamp_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class NautilusStampCardDetailViewFragmentSpecialActivityViewModelsDefault2(
      private val extrasProducer: Function0<CreationExtras?>?,
      private val fragment: Fragment
    ) : Function0<CreationExtras> {
  /**
   * The activity is touched only when the producer is absent or returns null. requireActivity
   * throws if the fragment is detached.
   */
  override fun invoke(): CreationExtras {
    val function0 = extrasProducer
    // Fall back to the activity's extras when no producer is given or it yields nothing
    val creationExtras = function0?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
    return creationExtras
  }
}
