package com.seldedex.ma2.jobs

import android.view.View
import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.ChatWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J35: the chat page opens in the app's chat WebView over MainActivity's tabs (put there as in J32);
 * the page's androidApp.onCancelWithdrawal() closes it again.
 */
class J35ChatTest : AppJob() {
    @Test
    fun chatPageOpensAndCloses() {
        val main = StartUpDriver.start(StartUpDriver.launchThroughOnboarding(RuntimeEnvironment.getApplication()).second) as MainActivity
        main.supportFragmentManager.beginTransaction().transFragmentWithBackStack(ChatWebViewFragment().newInstance(Constrans.URL_AOKI_APP_CHAT))
        val web = AppJobs.await { main.findViewById<WebView>(R.id.webView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals(Constrans.URL_AOKI_APP_CHAT, shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("androidApp") as ChatWebViewFragment.WebViewJavaScriptInterface).onCancelWithdrawal()
        AppJobs.await { main.findViewById<View>(R.id.webView) == null }
    }
}
