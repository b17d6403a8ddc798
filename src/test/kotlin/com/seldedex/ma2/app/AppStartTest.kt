package com.seldedex.ma2.app

import com.seldedex.ma2.stubserver.StandInServer
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * J1: the first launch runs the onboarding steps (PrivacyActivity, then AppIntroductionActivity)
 * and ends in MainActivity; the second launch, with the onboarding state saved, goes straight to
 * MainActivity.
 */
@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun firstLaunchRunsOnboardingAndSecondLaunchGoesStraightToMain() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()

            val (steps, next) = StartUpDriver.launchThroughOnboarding(app)
            assertEquals(listOf(PrivacyActivity::class.java.name, AppIntroductionActivity::class.java.name), steps)
            assertEquals(MainActivity::class.java.name, next.component!!.className)

            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(MainActivity::class.java.name, StartUpDriver.awaitNextStart(app, 30_000)!!.component!!.className)
        } finally {
            server.stop()
        }
    }
}
