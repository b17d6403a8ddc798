package com.seldedex.ma2.app

import com.seldedex.ma2.stubserver.StandInServer
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.SharedPrefs
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * J1: the first launch runs the onboarding steps (PrivacyActivity, then AppIntroductionActivity)
 * and ends in MainActivity; the second launch, with the onboarding state saved and the mail and
 * password an earlier version of the app remembered, logs the member in silently (AuthUser) and
 * goes straight to MainActivity.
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

            SharedPrefs.getInstance().put(PreferenceUtils.MAIL_ADDRESS, "taro@example.com")
            SharedPrefs.getInstance().put(PreferenceUtils.PASSWORD_FOR_CREDENTIAL, "pass1234")
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(MainActivity::class.java.name, StartUpDriver.awaitNextStart(app, 30_000)!!.component!!.className)
            val end = System.currentTimeMillis() + 15_000
            while (PreferenceUtils.getCardNo() != 1000000000001L && System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50)
            }
            assertEquals(1000000000001L, PreferenceUtils.getCardNo())
            assertEquals(1, server.log.count { it.endsWith("/AuthUser") })
        } finally {
            server.stop()
        }
    }
}
