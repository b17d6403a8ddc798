/*
 * Follows a password reset from the login screen's link to the new password on the server. The
 * mailed step is played by adding a one-time key to the server state and handing the reset link
 * straight to the web view's client, first through shouldOverrideUrlLoading and then through
 * onLoadResource. The reset screen that opens takes the new password twice, and the server's
 * stored hash and the success texts confirm the change.
 */
package com.seldedex.ma2.jobs

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.Constrans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J11: on the login screen the member taps the forgotten-password link, which opens the site's
 * reminder page; the link the site mails comes back into the app's web view, opens the reset
 * screen, and the new password typed twice is set on the server.
 */
class J11ResetPasswordTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        AppJobs.tab(main, "マイページ").requireView().tap(R.id.tv_activity_login_forgot_password)
        val web = AppJobs.await { main.findViewById<WebView>(R.id.webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        // The link must load exactly the reset-password address.
        assertEquals(Constrans.URL_RESET_PASS_WORD, shadowOf(web).lastLoadedUrl)

        // The reminder page mails hanako a one-time key; she follows the mailed link.
        val st = AppJobs.server.state
        // The key maps to the mail of the member whose password is reset.
        st.onetimeUrls["k123"] = "hanako@example.com"
        // The link's last path segment is the same key.
        val link = Uri.parse("https://www.shop.example/app/password/k123")
        val client = shadowOf(web).webViewClient
        // The client must not override the link, so the web view would load it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = link; override fun isForMainFrame() = true; override fun isRedirect() = false
            override fun hasGesture() = true; override fun getMethod() = "GET"; override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        client.onLoadResource(web, link.toString()) // the web view loads the link, as it does when the override is false
        // Loading the link makes the app start the reset screen as its next activity.
        val screen = AppJobs.nextScreen().window.decorView
        screen.type(R.id.tiet_input_reset_pass1, "newpass99")
        screen.type(R.id.tiet_input_reset_pass2, "newpass99")
        screen.tap(R.id.b_reset_password_reset)
        val hanako = st.members.first { it.cardNo == 1000000000002L }
        // The stored hash must be sha1 of the new password followed by the server's salt.
        AppJobs.await { hanako.passwordHash == sha1("newpass99" + st.salt) }
        // The success title shows only once the reset has gone through.
        AppJobs.await { AppJobs.onScreen(screen.findViewById<View>(R.id.tv_title_success)) }
        assertTrue(AppJobs.texts(screen).contains("パスワードを再設定しました。"))
    }
}
