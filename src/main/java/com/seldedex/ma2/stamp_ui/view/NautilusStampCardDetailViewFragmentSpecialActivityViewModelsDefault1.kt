/*
 * Returns the hosting activity's ViewModelStore, and requireActivity throws if the fragment is not
 * attached when this is invoked.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NautilusStampCardDetailViewFragmentSpecialActivityViewModelsDefault1(
      private val fragment: Fragment
    ) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
