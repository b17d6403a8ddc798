/*
 * Checks three kinds of route, each through SdkJob.navigate, which asserts that the route is
 * accepted and returns the started screen. The plain URL is checked on the WebView, the redirector
 * route on the intent extras, and the licence route only by the activity's type.
 */
package com.seldedex.ma2.jobs

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J27: a URL route opens the in-app browser, whose WebView is asked to load that address; a
 * redirector route (web:) opens it on the redirector, posting the key and the app's ids;
 * oss_licenses opens the licences screen.
 */
class J27WebPageTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val browser = SdkJob.navigate("https://www.shop.example/shop/topics")
        fun web(v: android.view.View) = AppJobs.views(v).firstOrNull { it is android.webkit.WebView } as android.webkit.WebView?
        val page = AppJobs.await { web(browser.window.decorView)?.takeIf { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl != null } }
        assertEquals("https://www.shop.example/shop/topics", org.robolectric.Shadows.shadowOf(page).lastLoadedUrl)

        // Robolectric's WebView records no postUrl: the browser's own arguments give what it posts where
        val redirector = SdkJob.navigate("web:spring_sale")
        assertTrue(redirector.javaClass.name, redirector is NautilusInAppBrowserActivity)
        SdkJob.waitUntil { web(redirector.window.decorView) != null }
        assertEquals("https://production.example/api/prd/1/redirecter", redirector.intent.getStringExtra("ARGS_WEB_URL"))
        // The form is split on & and checked with containsAll, so field order and extra fields do
        // not matter, but the values are compared as raw, still-encoded text.
        val form = redirector.intent.getStringExtra("ARGS_FORM_DATA")!!.split('&')
        assertTrue(form.toString(), form.containsAll(listOf("a_url=spring_sale", "n_shop_account_app_id=1", "a_app_version=1.0.0")))

        assertTrue(SdkJob.navigate("oss_licenses") is OssLicensesMenuActivity)
    }
}
