/*
 * Draws a row of round dots inside an inflated container, one per page, and colours them from
 * three properties. Every setter calls updateDots, so any change shows at once. numberOfPages must
 * be set before any dots appear, because the list starts empty and only that setter fills it.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.seldedex.ma2.view.databinding.ViewPageIndicatorBinding
import com.seldedex.ma2.view.databinding.ViewPageIndicatorDotBinding

/**
 * ページ数分のドットを並べ、現在のページのドットだけを currentPageIndicatorColor で塗るインジケータ
 */
class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: ViewPageIndicatorBinding =
        ViewPageIndicatorBinding.inflate(inflater, this, true)
    /**
     * Bindings of the current dots in page order, so index i is page i.
     */
    private val dots = mutableListOf<ViewPageIndicatorDotBinding>()

    /** 現在のページ以外のドットの色 */
    @ColorInt
    var pageIndicatorColor: Int = Color.LTGRAY
        set(value) {
            field = value
            updateDots()
        }

    /** 現在のページのドットの色 */
    @ColorInt
    var currentPageIndicatorColor: Int = Color.BLACK
        set(value) {
            field = value
            updateDots()
        }

    /** 現在のページ(0始まり) */
    var currentPage: Int = 0
        set(value) {
            field = value
            updateDots()
        }

    /** ページ数。変更するとドットを作り直す */
    var numberOfPages: Int = 0
        set(value) {
            field = value
            // Old dots leave the layout and the list together, so both always hold the same views;
            // a value of 0 or below leaves no dots.
            binding.pageIndicator.removeAllViews()
            dots.clear()
            repeat(value) {
                dots.add(ViewPageIndicatorDotBinding.inflate(inflater, binding.pageIndicator, true))
            }
            updateDots()
        }

    private fun updateDots() {
        dots.forEachIndexed { index, dot ->
            dot.pageIndicatorDot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // With the defaults, 3 pages and currentPage 1 give grey, black, grey; a
                // currentPage outside 0 until numberOfPages leaves every dot grey.
                setColor(if (index == currentPage) currentPageIndicatorColor else pageIndicatorColor)
            }
        }
    }
}
