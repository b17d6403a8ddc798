/*
 * Lazily supplies the host activity's default ViewModel factory; calling it before the fragment is
 * attached throws, as requireActivity does.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(private val fragment: Fragment): () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
