/*
 * Logs a member out through the home menu and checks every side of the result: exactly one
 * restarted MainActivity, the session gone on the server, the SDK's user logged out, the card
 * number cleared, and the logout message on the new screen. SdkJob starts the SDK and logs the
 * member in first.
 */
package com.seldedex.ma2.jobs

import android.os.Looper
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * J8: a logged-in member opens the home tab's menu, taps ログアウト and confirms; the server ends
 * the session, Nautilus is told, and one MainActivity follows, logged out, with one message.
 */
class J08LogoutTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val member = SdkJob.login() // the login told Nautilus (register_login)
        // The face token is the member's session key on the server; it is kept so its removal can
        // be checked.
        val session = PreferenceUtils.getFaceToken()
        AppJobs.tab(member, "ホーム").requireView().tapText("メニュー")
        member.window.decorView.tapText("ログアウト")
        AppJobs.dialogWith("ログアウトしますか？")
        ShadowDialog.getLatestDialog().window!!.decorView.tapText("ログアウト")

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Intents for other activities are drained and skipped until MainActivity's turns up.
        val next = AppJobs.await { app.nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // a second screen would start by now
        // After two more seconds, no second MainActivity intent may be queued; the sequence drains
        // every remaining intent to check.
        assertNull(generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name })
        assertFalse(AppJobs.server.state.sessions.containsKey(session))
        SdkJob.waitUntil { !SdkJob.user().loggedIn } // and the logout too (register_logout)
        assertEquals(0L, PreferenceUtils.getCardNo())
        // The new MainActivity is started by hand only after the checks; its dialog carries the
        // logout message.
        StartUpDriver.start(next)
        assertEquals(listOf("ログアウトしました。", "OK"), AppJobs.dialogWith("ログアウトしました"))
    }
}
