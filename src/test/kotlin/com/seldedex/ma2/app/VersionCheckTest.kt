package com.seldedex.ma2.app

import com.seldedex.ma2.stubserver.StandInServer
import com.seldedex.ma2.view.activity.UpdateAppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * J2: the start-up version check. When the app server flags a forced update (the app's version
 * below the server's forced-update line), the check answers REQUIRED and the splash hands over
 * to UpdateAppActivity instead of onboarding.
 */
@RunWith(AppTestRunner::class)
class VersionCheckTest {

    @Test
    fun requiredUpdateStartsUpdateAppActivity() {
        val server = StandInServer.start()
        try {
            // Forced only.
            server.state.forcedBelow = "9.0.0"
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(UpdateAppActivity::class.java.name,
                StartUpDriver.awaitNextStart(RuntimeEnvironment.getApplication())!!.component!!.className)
            // Started again once the server also recommends an update: both flags are set, and the
            // update is still required.
            server.state.newestAppVersion = "9.0.0"
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(UpdateAppActivity::class.java.name,
                StartUpDriver.awaitNextStart(RuntimeEnvironment.getApplication())!!.component!!.className)
        } finally {
            server.stop()
        }
    }
}
