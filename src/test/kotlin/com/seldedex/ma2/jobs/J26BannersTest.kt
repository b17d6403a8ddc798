/*
 * Checks the home tab's banner slider through its rendered views. banner() polls the decor view
 * for a slider image that has a drawable and is fully visible. Each later call passes the previous
 * result, so it waits for the slider to change after a gender switch or a return from a page. The
 * extra category and banner rows are added before AppJobs.main() starts the app, so they are part
 * of the first fetch.
 */
package com.seldedex.ma2.jobs

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.stubserver.Banner
import com.seldedex.ma2.view.adapter.BannerCategoryAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J26: the home tab asks the banner service for its categories and shows the main banner of the
 * gender chosen (category "メインバナー メンズ", "メインバナー レディース") from the stand-in; a tap on
 * one with an external link opens its page outside the app, a tap on the men's opens the shop's page
 * in the app's web view. A recommended men's category banner ("おすすめ メンズ") linking to a
 * one-segment page opens that page in the web view, without a crash.
 */
class J26BannersTest : AppJob() {
    @Test
    fun run() {
        // The additions are made holding the state object's monitor, as J31 also does, so they do
        // not interleave with other access under that lock.
        synchronized(AppJobs.server.state) { // published before the app starts: a category banner linking to a one-segment page
            AppJobs.server.state.bannerCategories += 26 to "おすすめ メンズ"
            AppJobs.server.state.banners += Banner(26, 26, "セール", "https://www.shop.example/sale")
        }
        val main = AppJobs.main()
        val home = AppJobs.tab(main, "ホーム").requireView()
        val mens = banner(main, null)
        home.tap(R.id.rb_gender_female)
        val ladies = banner(main, mens)
        (ladies.parent as View).tap(R.id.iv_auto_image_slider)
        val outside = AppJobs.nextStarted()
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://www.partner.example/campaign", outside.dataString)
        home.tap(R.id.rb_gender_male)
        val shop = banner(main, ladies)
        (shop.parent as View).tap(R.id.iv_auto_image_slider)
        // await keeps polling while the lambda gives null, which it does until the web view exists
        // and has loaded a URL.
        val page = AppJobs.await { main.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://www.shop.example/shop/topics", page)
        main.onBackPressedDispatcher.onBackPressed() // back to the home tab, then down to the recommended categories
        // Waits until the adapter is the category adapter with at least one row bound, so the tap
        // below finds an ll_container.
        val categories = AppJobs.await { main.findViewById<RecyclerView>(R.id.rv_category)?.takeIf { it.adapter is BannerCategoryAdapter && it.childCount > 0 } }
        (categories.parent.parent as NestedScrollView).scrollTo(0, categories.top)
        AppJobs.await { AppJobs.onScreen(categories) }
        categories.tap(R.id.ll_container)
        // The same web view held the shop page, so takeIf waits for a URL other than page.
        val sale = AppJobs.await { main.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl }?.takeIf { it != page } }
        assertEquals("https://www.shop.example/sale", sale)
    }

    /** The main banner the slider shows whole with its image, once it is another than [before]. */
    private fun banner(main: MainActivity, before: View?): View = AppJobs.await {
        AppJobs.views(main.window.decorView).firstOrNull { v ->
            val r = Rect()
            // Comparing the visible rect with the view's full size rejects a slider image that is
            // only partly visible, such as a neighbouring page.
            v.id == R.id.iv_auto_image_slider && v !== before && (v as ImageView).drawable != null && AppJobs.onScreen(v) &&
                v.getGlobalVisibleRect(r) && r.width() == v.width && r.height() == v.height
        }
    }
}
