/*
 * A fragment that hosts one child in R.id.container, starting with the stamp rally list and
 * swapping in a detail screen for a chosen rally. onViewCreated adds the list child only when the
 * container is empty, so a child the FragmentManager restores after recreation is kept rather than
 * replaced. transactStampRallyDetail swaps out whatever child is current. Arguments arrive through
 * newInstance.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.R
import kotlin.jvm.JvmStatic

class NautilusStampRallyListContainerFragment : Fragment(R.layout.fragment_stamp_rally_container) {

    /**
     * This is parsed on first read, so the arguments must be set by then, because requireArguments
     * throws when they are absent.
     */
    private val navParams: NautilusStampRallyListNavParams by lazy {
        NautilusStampRallyListNavParams.parse(requireArguments())
    }

    /**
     * Runs on every view creation; the list child is added only when the container holds no child yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = R.id.container

        // 画面のセットアップ
        val containerParam = NautilusStampRallyListNavParams.createBundle()

        // 子fragmentの画面を遷移させる
        if (childFragmentManager.findFragmentById(container) == null) {
            childFragmentManager.beginTransaction()
                    .replace(container, NautilusStampRallyListViewFragment.newInstance(containerParam))
                    .commit()
        }
    }

    /**
     * Replaces the current child with a detail fragment built from stampRally. No back-stack entry
     * is added, so popping does not bring the list back.
     */
    fun transactStampRallyDetail(stampRally: StampRally) {
        // スタンプラリー詳細画面に遷移する時に使う
        val rallyParam = NautilusStampRallyDetailNavParams.createBundle(stampRally,true)
        childFragmentManager.beginTransaction()
                .replace(R.id.container, NautilusStampRallyDetailViewFragment.newInstance(rallyParam))
                .commit()
    }

    companion object {
        @JvmStatic fun newInstance(bundle: Bundle): NautilusStampRallyListContainerFragment {
            val fragment = NautilusStampRallyListContainerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
