package com.seldedex.ma2.view

import android.app.Application
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * アプリ内ブラウザ: createIntentForWebPage で開いた画面の WebView が、渡したアドレスを読み込む。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NautilusInAppBrowserActivityTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NautilusViewTestSupport.install(app)
        // The fragment installs its own toolbar as the action bar, so the screen needs a theme
        // without one (as the manifest entry declares).
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = NautilusInAppBrowserActivity::class.java.name
            packageName = app.packageName
            theme = R.style.AppTheme_NoActionBar
        })
    }

    @After
    fun tearDown() {
        NautilusViewTestSupport.uninstall()
    }

    @Test
    fun webPageIntentLoadsTheAddressInTheWebView() {
        val url = "https://www.example.com/campaign/detail?id=12&from=app"
        val intent = NautilusInAppBrowserActivity.createIntentForWebPage(app, Uri.parse(url))

        val activity = Robolectric.buildActivity(NautilusInAppBrowserActivity::class.java, intent)
            .setup()
            .get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = findWebView(activity.window.decorView)
        assertNotNull("the browser screen has no WebView", webView)
        assertEquals(url, shadowOf(webView!!).lastLoadedUrl)
    }

    @Test(expected = IllegalArgumentException::class)
    fun nonHttpAddressIsRefused() {
        // Only http(s) addresses may be opened in the in-app browser.
        NautilusInAppBrowserActivity.createIntentForWebPage(app, Uri.parse("file:///sdcard/a.html"))
    }

    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findWebView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
