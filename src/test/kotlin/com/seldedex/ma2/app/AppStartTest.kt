package com.seldedex.ma2.app

import android.app.Activity
import android.content.Intent
import com.seldedex.ma2.stubserver.StandInServer
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J1: the first launch runs the onboarding steps (PrivacyActivity, then AppIntroductionActivity)
 * and ends in MainActivity; the second launch, with the onboarding state saved, goes straight to
 * MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstLaunchRunsOnboardingAndSecondLaunchGoesStraightToMain() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val steps = mutableListOf<String>()
            var next = StartUpDriver.awaitNextStart(app, 30_000)!!
            while (next.component!!.className != MainActivity::class.java.name && steps.size < 5) {
                steps += next.component!!.className
                // The step opens, and its OK hands the result back to the splash.
                StartUpDriver.start(next).finish()
                shadowOf(splash).receiveResult(next, Activity.RESULT_OK, Intent())
                next = StartUpDriver.awaitNextStart(app, 10_000)!!
            }
            assertEquals(listOf(PrivacyActivity::class.java.name, AppIntroductionActivity::class.java.name), steps)
            assertEquals(MainActivity::class.java.name, next.component!!.className)

            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(MainActivity::class.java.name, StartUpDriver.awaitNextStart(app, 30_000)!!.component!!.className)
        } finally {
            server.stop()
        }
    }
}
