/*
 * Drives card-holder registration from the launcher to a logged-in member, then checks the result
 * both on screen and in the server's member record. AppJobs.registration brings up the PIN screen.
 * The help dialog is read and closed before the PIN fields are typed. nextScreen gives the member
 * form. The server state and PreferenceUtils then confirm that the card is bound and logged in.
 */
package com.seldedex.ma2.jobs

import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.fill
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * J5: a plastic-card holder on the person tab opens 新規会員登録, agrees to the terms, reads what
 * 暗証番号とは says and closes it, enters card number and PIN; the form opens with the card's number, and with the holder's details, a mail and
 * a password the card becomes the member's web account and the member is logged in.
 */
class J05RegisterExistingCardTest : AppJob() {
    @Test
    fun run() {
        val pin = AppJobs.registration(AppJobs.main(), R.id.b_register_have_member)
        pin.tapText("暗証番号とは")
        assertEquals(listOf("暗証番号は、会員カードのお申し込み時に決めた4桁の数字です。", "閉じる"), AppJobs.dialogWith("閉じる"))
        val help = ShadowDialog.getLatestDialog()
        help.window!!.decorView.tapText("閉じる")
        // The PIN is typed only once the help dialog has gone, as a user's would be.
        AppJobs.await { !help.isShowing }
        pin.type(R.id.tiet_input_member_number, "1000000000003")
        pin.type(R.id.tiet_input_pin_code, "4321")
        pin.tap(R.id.b_next)

        val form = AppJobs.nextScreen().window.decorView
        // The form must show the card number typed on the PIN screen, carried over from that step.
        assertTrue(AppJobs.texts(form).contains("1000000000003"))
        form.fill(R.id.civ_name, "鈴木", "一郎"); form.fill(R.id.civ_name_furigana, "スズキ", "イチロウ")
        form.fill(R.id.civ_mail, "ichiro@example.com"); form.fill(R.id.civ_password, "pass4444")
        form.fill(R.id.civ_phone, "07033334444"); form.fill(R.id.civ_date, "1975年03月20日")
        form.fill(R.id.civ_zipcode, "1600022"); form.fill(R.id.civ_city, "東京都新宿区"); form.fill(R.id.civ_street, "新宿２－２")
        form.tap(R.id.b_register)
        AppJobs.dialogWith("会員登録が完了しました。")
        val st = AppJobs.server.state
        val card = st.members.first { it.cardNo == 1000000000003L }
        // The password is compared as the server stores it: sha1 of the password followed by the
        // server's salt. It is paired with the mail so one assertion checks both.
        assertEquals("ichiro@example.com" to sha1("pass4444" + st.salt), card.email to card.passwordHash)
        // This is awaited rather than asserted, since the card number may be stored after the
        // completion dialog shows.
        AppJobs.await { PreferenceUtils.getCardNo() == 1000000000003L }
    }
}
