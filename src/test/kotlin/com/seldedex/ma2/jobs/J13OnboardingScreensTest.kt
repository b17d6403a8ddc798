package com.seldedex.ma2.jobs

import androidx.viewpager2.widget.ViewPager2
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.SplashActivity
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J13: the onboarding as a new user meets it from the launcher: the privacy step opens the terms
 * page and is accepted; the introduction shows its pages, 次へ turns them and ends on MainActivity.
 */
class J13OnboardingScreensTest : AppJob() {
    @Test
    fun run() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toPrivacy = AppJobs.nextStarted()
        assertEquals(PrivacyActivity::class.java.name, toPrivacy.component!!.className)
        val privacy = StartUpDriver.start(toPrivacy)
        privacy.window.decorView.tap(R.id.b_read_policy)
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name to Constrans.URL_AOKI_TERM_SERVICES, page.component!!.className to page.getStringExtra("directUrl"))
        privacy.window.decorView.tap(R.id.b_policy_accept)
        AppJobs.await { privacy.isFinishing }
        shadowOf(splash).receiveResult(toPrivacy, shadowOf(privacy).resultCode, shadowOf(privacy).resultIntent)

        val toIntro = AppJobs.nextStarted()
        assertEquals(AppIntroductionActivity::class.java.name, toIntro.component!!.className)
        val intro = StartUpDriver.start(toIntro)
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        for (page in 1..2) {
            intro.window.decorView.tap(R.id.btn_next)
            AppJobs.await { pager.currentItem == page }
        }
        intro.window.decorView.tap(R.id.btn_next)
        AppJobs.await { intro.isFinishing }
        shadowOf(splash).receiveResult(toIntro, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
        assertEquals(MainActivity::class.java.name, AppJobs.nextStarted().component!!.className)
    }
}
