package com.seldedex.ma2.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.seldedex.ma2.R
import com.seldedex.ma2.app.UserAttributeActivity
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.activity.PrivacyActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J13: the onboarding screens as the user meets them: the privacy step opens the terms page and
 * is accepted; the member-attribute step shows what the server holds and saves the user's answers there.
 */
class J13OnboardingScreensTest : AppJob() {
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun privacyStepAndMemberAttributes() {
        SdkJob.start()
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        privacy.findViewById<View>(R.id.b_read_policy).performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name to Constrans.URL_AOKI_TERM_SERVICES, page.component!!.className to page.getStringExtra("directUrl"))
        privacy.findViewById<View>(R.id.b_policy_accept).performClick()
        assertEquals(true, privacy.isFinishing)

        val user = SdkJob.user().apply { gender = 2; prefId = 14 } // 女性, 神奈川県
        val screen = SdkJob.open(UserAttributeActivity.createOnboardingIntent(RuntimeEnvironment.getApplication()))
        val root = screen.window.decorView
        SdkJob.waitUntil { views(root).filterIsInstance<RadioButton>().any { it.isChecked && it.text == "女性" } }
        val prefecture = views(root).filterIsInstance<Spinner>().single()
        assertEquals("神奈川県", prefecture.selectedItem)
        SdkJob.click(screen, "男性")
        prefecture.setSelection(13) // 東京都
        screen.findViewById<View>(R.id.register_user_attribute_button).performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(SdkJob.texts(confirm.window!!.decorView).contains("現在の内容で会員属性を登録しますか？"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        SdkJob.waitUntil { user.gender == 1 && user.prefId == 13 && screen.isFinishing }
    }
}
