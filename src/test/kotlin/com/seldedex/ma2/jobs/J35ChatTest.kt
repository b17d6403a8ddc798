/*
 * Runs two chat openings in one activity: first as a guest from the home tab's chat button, then
 * from the home menu after logging in. The first opening checks the page's tracking query and
 * closes the page through the JavaScript bridge the fragment registers as androidApp. The second
 * checks the signed-on URL, the stub server's member for its session and the stored WebView
 * cookie.
 */
package com.seldedex.ma2.jobs

import android.view.View
import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.ChatWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J35: the home tab's chat button opens the chat page in the app's chat WebView; the page's
 * androidApp.onCancelWithdrawal() closes it again. A member opening chat from the menu gets the
 * page signed on, with the session the EC site handed out.
 */
class J35ChatTest : AppJob() {
    @Test
    fun chatPageOpensAndCloses() {
        val main = AppJobs.main()
        AppJobs.tab(main, "ホーム").requireView().tap(R.id.b_home_chat)
        // Waits for a WebView that has loaded something, not just for the view to exist, because
        // the URL is compared right after.
        val web = AppJobs.await { main.findViewById<WebView>(R.id.webView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals(Constrans.URL_AOKI_APP_CHAT + "?utm_source=apuri&utm_medium=home&utm_campaign=app_home_chat", shadowOf(web).lastLoadedUrl)
        (shadowOf(web).getJavascriptInterface("androidApp") as ChatWebViewFragment.WebViewJavaScriptInterface).onCancelWithdrawal()
        // The chat screen counts as closed once no view with this id is left in the activity.
        AppJobs.await { main.findViewById<View>(R.id.webView) == null }

        val member = AppJobs.logIn(main)
        AppJobs.tab(member, "ホーム").requireView().tapText("メニュー")
        member.window.decorView.tapText("チャットでスタイリング相談")
        val url = AppJobs.await { member.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        // The chat URL takes the session as its first query parameter, hence "?sso=", where the
        // cart and takeout pages append "&sso=".
        val session = url.substringAfter("?sso=")
        assertEquals(Constrans.URL_AOKI_APP_CHAT + "?sso=" + session, url) // the EC site's sign-on for the member
        assertEquals(PreferenceUtils.getCardNo(), AppJobs.server.state.member(session)?.cardNo)
        assertEquals("@@session=$session; Path=/; Secure; HttpOnly", PreferenceUtils.getCookieWebview())
    }
}
