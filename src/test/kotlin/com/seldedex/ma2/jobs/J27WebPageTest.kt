package com.seldedex.ma2.jobs

import org.junit.Assert.assertEquals
import org.junit.Test

/** J27: a URL route opens the in-app browser, whose WebView is asked to load that address. */
class J27WebPageTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val browser = SdkJob.navigate("https://www.shop.example/shop/topics")
        fun web(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        SdkJob.waitUntil { web(browser.window.decorView)?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://www.shop.example/shop/topics", org.robolectric.Shadows.shadowOf(web(browser.window.decorView)).lastLoadedUrl)
    }
}
