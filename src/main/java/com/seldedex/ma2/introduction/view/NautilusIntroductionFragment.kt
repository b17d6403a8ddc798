/*
 * Shows an introduction as swipeable pages and closes its host activity with RESULT_OK when the
 * user finishes. The item list comes from the fragment arguments and feeds a pager adapter. A
 * page-change callback keeps the page indicator, the action button's text and its click behaviour
 * in step with the selected page, and sends analytics events. The shared config is read in
 * onViewCreated, and the binding is only valid between onCreateView and onDestroyView.
 */
package com.seldedex.ma2.introduction.view

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.introduction.NautilusIntroduction
import com.seldedex.ma2.introduction.R
import com.seldedex.ma2.introduction.config.NautilusActionButtonType
import com.seldedex.ma2.introduction.config.NautilusIntroductionConfig
import com.seldedex.ma2.introduction.databinding.FragmentIntroductionBinding
import com.seldedex.ma2.introduction.entity.NautilusIntroductionList
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil

internal class NautilusIntroductionFragment : Fragment() {
    companion object {
        /**
         * Used both to step to the following page and to turn a page count into the last index.
         */
        private const val OFFSET = 1
        private const val INIT_PAGE_POSITION = 0
        private const val SINGLE_PAGE_COUNT = 1

        /**
         * The bundle starts empty, and onViewCreated throws unless an EXTRA_INTRO_LIST entry is
         * added before the view is created.
         */
        fun newInstance() = NautilusIntroductionFragment().apply {
            arguments = Bundle()
        }
    }
    /**
     * Assigned in onViewCreated and read later from the click listeners, so it must not be touched
     * before the view exists.
     */
    private lateinit var config: NautilusIntroductionConfig

    private var _binding: FragmentIntroductionBinding? = null
    /**
     * Throws outside the view lifecycle, so the pager callbacks that use it must only run while
     * the view is alive.
     */
    private val binding: FragmentIntroductionBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIntroductionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config = NautilusIntroduction.config

        // イントロ画像一覧を遷移の引数から取得
        val introList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later use the typed overload, and older versions cast the deprecated
            // result, so a value of the wrong type also ends in the exception below.
            arguments?.getSerializable("EXTRA_INTRO_LIST", NautilusIntroductionList::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("EXTRA_INTRO_LIST") as? NautilusIntroductionList
        } ?: throw IllegalArgumentException("イントロ情報が存在しない")
        // Captured once here, so both the callback and the indicator work from the list's size at
        // view creation.
        val totalCount = introList.items.size

        binding.pager.apply {
            adapter = NautilusIntroductionPagerAdapter(
                ImagingUtil.getImageLoader(context),
                introList.items
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page numbers in analytics are 1-based: position 0 is reported as page 1.
                    NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowIntroduction(pageNumber = position + 1))
                    binding.pageIndicator.currentPage = position
                    // Inside this block, this@run is the last-page flag, not the pager.
                    isLastPage(position, totalCount).run {
                        binding.actionButton.apply {
                            text = when (this@run) {
                                true -> config.lastPageActionButtonText
                                false -> config.defaultActionButtonText
                            }
                            // The listener is replaced on every selection, so it always captures
                            // the current position and flag.
                            setOnClickListener {
                                // On the last page, the configured action is skipped and control
                                // falls through to the close below.
                                if (this@run) {
                                    // 最後のページの場合は強制的にCLOSE
                                } else {
                                    when (config.defaultButtonAction) {
                                        // CLOSE also falls through to the close event and finish.
                                        NautilusActionButtonType.CLOSE -> {}
                                        NautilusActionButtonType.NEXT -> {
                                            // For example, tapping on position 2 moves to item 3
                                            // with animation, and the return keeps the activity
                                            // open.
                                            setCurrentItem(position + OFFSET, true)
                                            return@setOnClickListener
                                        }
                                        else -> {
                                            Plank.de("invalid ma_intro_default_button_action")
                                            return@setOnClickListener
                                        }
                                    }
                                }
                                NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapIntroductionClose(pageNumber = position + 1))
                                requireActivity().apply {
                                    // The result is set before finish so the caller receives
                                    // RESULT_OK.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                            }
                        }
                    }
                }
            })
        }
        binding.pageIndicator.apply {
            // Three pages always show it, while one page or none shows it only if
            // showPageIndicatorForSinglePage is set.
            visibility = when {
                totalCount > SINGLE_PAGE_COUNT -> View.VISIBLE
                else -> when {
                    config.showPageIndicatorForSinglePage -> View.VISIBLE
                    else -> View.GONE
                }
            }
            // toColorInt throws IllegalArgumentException if a config string is not a parsable
            // color.
            pageIndicatorColor = config.pageIndicatorColor.toColorInt()
            currentPageIndicatorColor = config.currentPageIndicatorColor.toColorInt()
            currentPage = INIT_PAGE_POSITION
            numberOfPages = totalCount
        }
        binding.actionButton.apply {
            setTextColor(config.actionButtonTextColor.toColorInt())
            (background as? RippleDrawable)?.run {
                (findDrawableByLayerId(R.id.item_action_button_shape) as? GradientDrawable)?.run {
                    // Only reached when the background is a RippleDrawable whose layer with this
                    // id is a GradientDrawable; otherwise the layout's own color stays.
                    setColor(config.actionButtonBackgroundColor.toColorInt())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    /**
     * 現在のページが最後のページかどうかを確認します。
     *
     * @param position 現在のページのインデックス。
     * @param totalCount 総ページ数。
     * @return 現在のページが最後のページであれば`true`を、そうでなければ`false`を返します。
     */
    private fun isLastPage(position: Int, totalCount: Int): Boolean {
        // With totalCount 4, only position 3 counts as the last page.
        return position == totalCount - OFFSET
    }
}
