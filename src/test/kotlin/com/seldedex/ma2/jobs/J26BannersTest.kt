package com.seldedex.ma2.jobs

import android.webkit.WebView
import android.widget.ImageView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J26: the home tab asks the banner service for its categories and shows the main banner (category
 * "メインバナー メンズ") from the stand-in; a tap on it opens the banner's page in the app's web view.
 */
class J26BannersTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        AppJobs.tab(main, "ホーム")
        val banner = AppJobs.await {
            main.findViewById<ImageView>(R.id.iv_auto_image_slider)?.takeIf { AppJobs.onScreen(it) && it.drawable != null }
        }
        assertTrue(SdkJob.server.log.any { it.endsWith("/get_banner_list") })
        main.window.decorView.tap(banner.id)
        val page = AppJobs.await { main.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("https://www.shop.example/shop/topics", page)
    }
}
