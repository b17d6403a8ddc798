package com.seldedex.ma2.jobs

import android.view.View
import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.ChatWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J35: the home tab's chat button opens the chat page in the app's chat WebView; the page's
 * androidApp.onCancelWithdrawal() closes it again.
 */
class J35ChatTest : AppJob() {
    @Test
    fun chatPageOpensAndCloses() {
        val main = AppJobs.main()
        AppJobs.tab(main, "ホーム").requireView().tap(R.id.b_home_chat)
        val web = AppJobs.await { main.findViewById<WebView>(R.id.webView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals(Constrans.URL_AOKI_APP_CHAT + "?utm_source=apuri&utm_medium=home&utm_campaign=app_home_chat", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("androidApp") as ChatWebViewFragment.WebViewJavaScriptInterface).onCancelWithdrawal()
        AppJobs.await { main.findViewById<View>(R.id.webView) == null }
    }
}
