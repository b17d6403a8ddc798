/*
 * Drives a fresh launch from SplashActivity through the privacy step and the introduction, then
 * opens the terms and member-attribute screens by their own intents. Each step takes the intent
 * the app last started with AppJobs.nextStarted, runs it with StartUpDriver.start and taps views
 * by id. A finished screen's result is handed back to the splash with AppJobs.returnResult. That
 * hand-back is what makes the splash start its next step, so the steps must run in this order. The
 * attribute step ends by reading the user record the server stored under NautilusIdentify.pId.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.SplashActivity
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.app.TermsOfUseActivity
import com.seldedex.ma2.app.UserAttributeActivity
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.activity.AppIntroductionActivity
import com.seldedex.ma2.view.activity.PrivacyActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J13: the onboarding as a new user meets it from the launcher: the privacy step opens the terms
 * page and is accepted; the introduction shows its pages, 次へ turns them and ends on MainActivity.
 * The app starts neither the terms of use nor the member attributes (its onboarding registers the
 * privacy step and the introduction in their places), so they open by their own intents: the terms
 * show their text and their button returns OK; a birthday picked on the date picker is shown and
 * sent (set_member_attribute) as picked.
 */
class J13OnboardingScreensTest : AppJob() {
    @Test
    fun run() {
        // setup() takes the splash through create, start and resume, so the privacy intent has
        // already been started when the next line reads it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toPrivacy = AppJobs.nextStarted()
        assertEquals(PrivacyActivity::class.java.name, toPrivacy.component!!.className)
        val privacy = StartUpDriver.start(toPrivacy)
        privacy.window.decorView.tap(R.id.b_read_policy)
        val page = AppJobs.nextStarted()
        // The page's class and its directUrl extra are compared as one pair, so a mismatch reports
        // both values.
        assertEquals(WebViewActivity::class.java.name to Constrans.URL_AOKI_TERM_SERVICES, page.component!!.className to page.getStringExtra("directUrl"))
        privacy.window.decorView.tap(R.id.b_policy_accept)
        // Accepting finishes the privacy screen asynchronously; waiting first makes sure the
        // result handed back is the one set on accept.
        AppJobs.await { privacy.isFinishing }
        // Without this hand-back the splash never starts the introduction that the next line
        // expects.
        AppJobs.returnResult(privacy, to = splash)

        val toIntro = AppJobs.nextStarted()
        assertEquals(AppIntroductionActivity::class.java.name, toIntro.component!!.className)
        val intro = StartUpDriver.start(toIntro)
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.itemCount)
        // The pager holds three pages with zero-based indexes. Two taps move it to pages 1 and 2,
        // and each move is waited for so the next tap does not race the page change. The tap after
        // the loop, made on the last page, finishes the screen.
        for (page in 1..2) {
            intro.window.decorView.tap(R.id.btn_next)
            AppJobs.await { pager.currentItem == page }
        }
        intro.window.decorView.tap(R.id.btn_next)
        AppJobs.await { intro.isFinishing }
        AppJobs.returnResult(intro, to = splash)
        // MainActivity must be the next intent, started only after the introduction's result
        // reaches the splash.
        assertEquals(MainActivity::class.java.name, AppJobs.nextStarted().component!!.className)

        val terms = StartUpDriver.start(TermsOfUseActivity.createIntent(splash))
        // The text must be on screen and must begin with the first article's heading, so a view
        // that is loaded but empty or hidden does not pass.
        AppJobs.await { terms.findViewById<TextView>(R.id.terms_of_use_text_view).takeIf { AppJobs.onScreen(it) && it.text.startsWith("第1条（適用）") } }
        terms.window.decorView.tap(R.id.confirm_terms_of_use_button)
        // Finishing and RESULT_OK are compared together, so the button must both close the screen
        // and set OK.
        assertEquals(true to Activity.RESULT_OK, terms.isFinishing to shadowOf(terms).resultCode)

        val attributes = StartUpDriver.start(UserAttributeActivity.createIntent(splash))
        AppJobs.await { attributes.findViewById<TextView>(R.id.register_user_attribute_button).isEnabled } // attributes loaded
        attributes.window.decorView.tap(R.id.date_picker_layout)
        // await polls until the latest dialog is a DatePickerDialog that is showing, and returns
        // it.
        val picker = AppJobs.await { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.takeIf { it.isShowing } }
        // DatePicker months are zero-based, so index 10 is the eleventh month, which the shown
        // text writes as 11.
        picker.datePicker.also { check(AppJobs.onScreen(it)) }.updateDate(1990, 10, 13) // 13 November 1990
        picker.window!!.decorView.tap(android.R.id.button1) // OK
        // The wait ends once the date text is non-empty, and that text is then compared in slash
        // form.
        assertEquals("1990/11/13", AppJobs.await { attributes.findViewById<TextView>(R.id.date_text).text.toString().takeIf(String::isNotEmpty) })
        attributes.window.decorView.tap(R.id.register_user_attribute_button)
        AppJobs.dialogWith("現在の内容で会員属性を登録しますか？")
        // The confirmation was found by its message above; button1 is its positive button.
        ShadowDialog.getLatestDialog().window!!.decorView.tap(android.R.id.button1) // OK
        AppJobs.await { attributes.isFinishing }
        // The birthday the server stored must match the text shown, so the app sends the picked
        // date in that same slash form.
        assertEquals("1990/11/13", AppJobs.server.state.users.getValue(NautilusIdentify.pId).birthday)
    }
}
