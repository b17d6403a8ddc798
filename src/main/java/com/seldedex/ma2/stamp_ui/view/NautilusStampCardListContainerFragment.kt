/*
 * Shows the stamp card list in a child container and layers detail screens over it. The list is
 * added on view creation only while the container is empty, because restored child fragments would
 * otherwise be duplicated.
 */
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp_ui.R
import kotlin.jvm.JvmStatic

class NautilusStampCardListContainerFragment : Fragment(R.layout.fragment_stamp_card_container) {

  companion object {
    @JvmStatic
    fun newInstance(bundle: Bundle): NautilusStampCardListContainerFragment =
        NautilusStampCardListContainerFragment().also {
          it.arguments = bundle
        }
  }

  /**
   * Parsed lazily on first access, which needs arguments to be set, as newInstance does.
   */
  private val navParams: NautilusStampCardListNavParams by lazy {
    NautilusStampCardListNavParams.parse(requireArguments())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (childFragmentManager.findFragmentById(R.id.container) != null) return
    val bundle = NautilusStampCardListNavParams.createBundle()
    childFragmentManager.beginTransaction()
        .add(R.id.container, NautilusStampCardListViewFragment.newInstance(bundle))
        .commit()
  }

  fun transactStampCardDetail(stampCard: StampCard) {
    val params = NautilusStampCardDetailNavParams.createBundle(stampCard, true)
    // Uses add rather than replace, so the list stays underneath, and no back stack entry is
    // recorded.
    childFragmentManager.beginTransaction()
        .add(R.id.container, NautilusStampCardDetailViewFragment.newInstance(params))
        .commit()
  }
}
