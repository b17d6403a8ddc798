/*
 * Launches the app twice under Robolectric within one test. The first launch goes through
 * onboarding to MainActivity and logs in with AppJobs. The second starts from SplashActivity on
 * the state the first launch stored.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJob
import com.seldedex.ma2.jobs.AppJobs
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * J1: the first launch runs the onboarding steps (PrivacyActivity, then AppIntroductionActivity)
 * and ends in MainActivity, where the member logs in on the login screen; the next launch, with
 * what that login left stored, goes straight to MainActivity with the member still logged in, and
 * the my-page tab shows the member.
 */
class AppStartTest : AppJob() {

    @Test
    fun firstLaunchRunsOnboardingAndSecondLaunchGoesStraightToMain() {
        val app = RuntimeEnvironment.getApplication()
        val (steps, next) = StartUpDriver.launchThroughOnboarding(app)
        assertEquals(listOf(PrivacyActivity::class.java.name, AppIntroductionActivity::class.java.name), steps)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        AppJobs.logIn(StartUpDriver.start(next) as MainActivity)

        // Nothing is reset between the two launches, so this SplashActivity sees what the login
        // stored.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val again = AppJobs.nextScreen()
        assertEquals(MainActivity::class.java.name, again.javaClass.name) // no onboarding step between
        val page = AppJobs.tab(again as MainActivity, "マイページ").requireView()
        // await repeats the check until the texts appear, because the member data arrives
        // asynchronously.
        AppJobs.await { AppJobs.texts(page).containsAll(listOf("山田 太郎", "1000000000001")) }
        // The login screen's mail field is absent, so the tab shows the member's page rather than
        // the login form.
        assertNull(page.findViewById<android.view.View>(R.id.tiet_activity_login_mail))
    }
}
