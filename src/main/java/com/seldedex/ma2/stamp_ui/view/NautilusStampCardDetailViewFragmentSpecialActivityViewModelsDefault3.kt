/*
 * Returns the hosting activity's default ViewModelProvider.Factory, looked up on each invoke, so
 * the fragment must be attached by then.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NautilusStampCardDetailViewFragmentSpecialActivityViewModelsDefault3(
      private val fragment: Fragment
    ) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
