package com.seldedex.ma2.view

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * PageIndicator: ページ数分のドットを並べ、現在のページのドットだけ別の色で塗る。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageIndicatorTest {

    private fun PageIndicator.dotColors(): List<Int?> {
        val row = findViewById<LinearLayout>(R.id.page_indicator)
        return (0 until row.childCount).map { index ->
            val dot = row.getChildAt(index).findViewById<android.view.View>(R.id.page_indicator_dot)
            (dot.background as? GradientDrawable)?.color?.defaultColor
        }
    }

    @Test
    fun oneDotPerPageWithTheCurrentPageHighlighted() {
        val indicator = PageIndicator(RuntimeEnvironment.getApplication()).apply {
            pageIndicatorColor = Color.GRAY
            currentPageIndicatorColor = Color.RED
            currentPage = 0
            numberOfPages = 4
        }

        assertEquals(listOf(Color.RED, Color.GRAY, Color.GRAY, Color.GRAY), indicator.dotColors())

        indicator.currentPage = 2

        assertEquals(listOf(Color.GRAY, Color.GRAY, Color.RED, Color.GRAY), indicator.dotColors())
    }

    @Test
    fun changingThePageCountRebuildsTheDots() {
        val indicator = PageIndicator(RuntimeEnvironment.getApplication()).apply {
            numberOfPages = 5
        }

        indicator.numberOfPages = 2

        assertEquals(2, indicator.dotColors().size)
    }
}
