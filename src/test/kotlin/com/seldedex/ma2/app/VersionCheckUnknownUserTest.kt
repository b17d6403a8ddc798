/*
 * Checks the start-up error path for an app user the server has forgotten. A first run through
 * onboarding registers the app with the server. The server's users are then cleared, and a second
 * splash runs the version check, which must raise an AlertDialog with the unavailable message.
 */
package com.seldedex.ma2.app

import android.app.AlertDialog
import com.seldedex.ma2.stubserver.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J2's error path: when the server no longer knows the app's user (905, INVALID_USER_PID), the
 * version check at the next start shows that the app cannot be used.
 */
@RunWith(AppTestRunner::class)
class VersionCheckUnknownUserTest {

    @Test
    fun unknownUserShowsTheAppUnavailable() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            StartUpDriver.launchThroughOnboarding(app)
            // Empties the queue of starts left from the first run. The loop body is empty because
            // reading nextStartedActivity removes the entry.
            while (shadowOf(app).nextStartedActivity != null) Unit
            server.state.users.clear() // the server has dropped this app's pid
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // Waits for any dialog to appear; on a timeout poll gives null, and the cast below
            // then fails.
            StartUpDriver.poll { ShadowDialog.getLatestDialog() }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The message is compared word for word with the app's text.
            assertEquals("ただいまアプリをご利用いただけません。", shadowOf(dialog).message)
        } finally {
            server.stop()
        }
    }
}
