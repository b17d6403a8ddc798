/*
 * Runs the home feed on a freshly started MainActivity, with one extra men's main banner in the
 * server state to give the slider the two pages its arrows need. Views are found through the
 * TopFragment that ShopJobs.top returns, and after Back that fragment is fetched again rather than
 * reusing the earlier reference. The arrow check compares the ViewPager's currentItem before and
 * after each tap.
 */
package com.seldedex.ma2.jobs

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.stubserver.Banner
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.topScreen.TopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J28: the ホーム tab's feed shows the new arrivals and ranking (TSV files) and the recommendations
 * of the mens tab; tapping レディース shows the ladies' ones. On the first run a bubble names the
 * chat and opens it, and Back returns home; with two main banners the arrows over the slider's edges
 * (on the banner picture, which fills the slider) move it back and forth.
 */
class J28HomeFeedTest : AppJob() {
    @Test
    fun run() {
        AppJobs.server.state.banners += Banner(4, 1, "スーツフェア", "https://www.shop.example/shop/sale") // a second men's main banner
        val main = AppJobs.main()
        ShopJobs.shown(ShopJobs.top<TopFragment>(main), "チャットで相談できます")
        ShopJobs.top<TopFragment>(main).tap(R.id.ll_bubble)
        val chat = AppJobs.await { main.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("the bubble's chat", Constrans.URL_AOKI_APP_CHAT, chat)
        main.onBackPressedDispatcher.onBackPressed()
        val home = ShopJobs.top<TopFragment>(main) // Back alone returns home
        // The cast relies on the slider's first child being its ViewPager.
        val pager = home.findViewById<ViewGroup>(R.id.imageSlider).getChildAt(0) as ViewPager
        AppJobs.await { AppJobs.onScreen(home.findViewById(R.id.iv_swipe_right)) }
        val arrow = Rect().also { home.findViewById<View>(R.id.iv_swipe_right).getGlobalVisibleRect(it) }
        val picture = AppJobs.await { AppJobs.views(pager).firstOrNull { it.id == R.id.iv_auto_image_slider && AppJobs.onScreen(it) } }
        // The arrow's centre must lie inside the picture's visible rect, so a banner picture that
        // does not reach under the arrow fails here.
        assertTrue("the banner picture lies under the arrows", Rect().also { picture.getGlobalVisibleRect(it) }.contains(arrow.centerX(), arrow.centerY()))
        val first = pager.currentItem
        home.tap(R.id.iv_swipe_right)
        // Each arrow moves the pager by exactly one page: with first at 0, the right arrow gives 1
        // and the left returns to 0.
        assertEquals("banner page after the right arrow", first + 1, pager.currentItem)
        home.tap(R.id.iv_swipe_left)
        assertEquals("banner page after the left arrow", first, pager.currentItem)
        val lists = listOf(R.id.rv_item_arrival, R.id.rv_ranking, R.id.rv_recommend)
        // Each of the three lists must show the men's suit before the switch and the ladies' one
        // after it.
        lists.forEach { ShopJobs.shown(home.findViewById(it), "ウールスーツ") }
        home.tapText("レディース")
        lists.forEach { ShopJobs.shown(home.findViewById(it), "レディースパンツスーツ") }
    }
}
