/*
 * Covers the login screen end to end: field hints, the help dialog, password masking and its
 * toggle, a rejected login and an accepted one. Masking is read through the field's transformation
 * method. The eye icon is compared by drawing it into a bitmap, which needs native graphics. A
 * wrong password must leave both the stored card number and the server's sessions empty.
 * AppJobs.logIn then logs a member in with the right password, and the tab must no longer hold the
 * login form.
 */
package com.seldedex.ma2.jobs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * J7: on the person tab's login screen ログインでお困りの方 opens a help card with its words and a 閉じる
 * that closes it; the fields show their hints and the password is hidden until its eye icon, drawn
 * differently then, is tapped; a wrong password shows the server's error and logs nobody in; mail and
 * the right password log the member in and the tab shows the member's page.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the eye icon's two states are compared as drawn
class J07LoginTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        val login = AppJobs.tab(main, "マイページ").requireView()
        val mail = login.findViewById<TextInputLayout>(R.id.til_activity_login_mail)
        val password = login.findViewById<TextInputLayout>(R.id.til_activity_login_password)
        // A hint reads as null unless its layout is on screen, so a hidden field fails the
        // comparison.
        assertEquals(listOf("メール", "パスワード"), listOf(mail, password).map { it.takeIf(AppJobs::onScreen)?.hint?.toString() })
        login.tapText("ログインでお困りの方")
        assertEquals(listOf("登録したメールアドレスとパスワードでログインしてください。パスワードをお忘れの方は「パスワードをお忘れの方」から再設定できます。", "閉じる"), AppJobs.dialogWith("閉じる"))
        val help = ShadowDialog.getLatestDialog()
        help.window!!.decorView.tapText("閉じる")
        AppJobs.await { !help.isShowing }
        login.type(R.id.tiet_activity_login_mail, "taro@example.com")
        login.type(R.id.tiet_activity_login_password, "wrong999")
        // Gives what the field displays: the text run through its transformation method when one
        // is set, else the raw text.
        fun shown() = password.editText!!.let { it.transformationMethod?.getTransformation(it.text, it)?.toString() ?: it.text.toString() }
        // Eight dots for the eight characters of wrong999 show that the password is masked.
        assertEquals("••••••••", shown())
        // Samples only the centre pixel of the icon, drawn at its laid-out size; the two states
        // must differ at that pixel.
        fun eye() = password.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).let { v ->
            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }.getPixel(v.width / 2, v.height / 2)
        }
        val hiddenEye = eye()
        password.tap(com.google.android.material.R.id.text_input_end_icon) // the eye icon
        assertEquals("wrong999", shown())
        // Hex strings make the two colours readable if the assertion fails.
        assertNotEquals("the eye icon looks the same shown and hidden", Integer.toHexString(hiddenEye), Integer.toHexString(eye()))
        login.tap(R.id.b_activity_login_login)
        AppJobs.dialogWith("EA000001")
        // getCardNo gives 0 here because nobody is logged in after the rejected login; the logout
        // test expects the same value.
        assertEquals(0L, PreferenceUtils.getCardNo())
        assertTrue(AppJobs.server.state.sessions.isEmpty())

        val member = AppJobs.logIn(main)
        assertEquals(1000000000001L, PreferenceUtils.getCardNo())
        assertTrue(AppJobs.server.state.sessions.containsValue(1000000000001L))
        // Once a member is logged in, the my-page tab holds no login mail field, so findViewById
        // gives null.
        assertNull(AppJobs.tab(member, "マイページ").requireView().findViewById<android.view.View>(R.id.tiet_activity_login_mail))
    }
}
