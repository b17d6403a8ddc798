package com.seldedex.ma2.view

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.view.in_app_browser.NautilusWebViewClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

/**
 * アプリ内ブラウザのリンク: http(s) は WebView 内で開き、tel: はダイヤル画面へ渡し、
 * 許可リスト(ma2_query_url_schemes)にないスキームはエラーダイアログで断る。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NautilusWebViewClientSchemeTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NautilusViewTestSupport.install(app)
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = AppCompatActivity::class.java.name
            packageName = app.packageName
            theme = R.style.AppTheme
        })
    }

    @After
    fun tearDown() {
        NautilusViewTestSupport.uninstall()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame(): Boolean = true
        override fun isRedirect(): Boolean = false
        override fun hasGesture(): Boolean = true
        override fun getMethod(): String = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun linksAreRoutedByScheme() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val webView = WebView(activity)
        val client = NautilusWebViewClient(
            WeakReference(ProgressBar(activity)),
            WeakReference(SwipeRefreshLayout(activity))
        )

        // A web page stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.example.com/news")))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A phone number goes to the dialer.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:0312345678")))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0312345678", dial.dataString)

        // A scheme outside the allow list opens nothing and shows the invalid-scheme dialog.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("notallowedapp://open")))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = activity.supportFragmentManager.fragments
            .filterIsInstance<NautilusErrorDialogFragment>()
            .single()
        assertEquals(
            NautilusView.config.inAppBrowserErrorDialogInvalidSchemeMessage,
            dialog.requireArguments().getString("message")
        )
    }
}
