/*
 * Walks the member-number search: one search that matches no card, one that does, then the
 * registration form it leads to. The private search extension types the phone, sets the birthday
 * through the date picker dialog and submits, so the two searches differ only in the phone number.
 * The remaining-tries text and which confirm button is on screen tell the not-found and found
 * outcomes apart. The server record and the stored card number confirm the end state.
 */
package com.seldedex.ma2.jobs

import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.fill
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * J6: a card holder who forgot the number opens 会員番号をお忘れの方 from the registration screen;
 * a search that finds no card leaves one try fewer (ten a day); the phone number and birthday
 * find the card, and 次へ goes on through the form to the registered card.
 */
class J06FindMemberNumberTest : AppJob() {
    private fun View.search(phone: String) {
        // After a not-found confirm, the search fields must be back on screen before typing.
        AppJobs.await { AppJobs.onScreen(findViewById(R.id.tiet_input_phone_number)) }
        type(R.id.tiet_input_phone_number, phone)
        tap(R.id.tiet_input_birthday) // the date picker
        // The picker is the latest AlertDialog once it is showing; requiring isShowing keeps an
        // earlier, closed dialog from being taken.
        val picker = AppJobs.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.window!!.decorView
        // DatePicker months count from zero, so 2 is March. The picker must be on screen, as a
        // user would see it.
        picker.findViewById<DatePicker>(R.id.datePicker).also { check(AppJobs.onScreen(it)) }.updateDate(1975, 2, 20) // 20 March 1975
        picker.tap(android.R.id.button1) // OK
        tap(R.id.b_find_member)
    }

    @Test
    fun run() {
        val screen = AppJobs.registration(AppJobs.main(), R.id.tv_forgot_member_number)

        screen.search("09000000000")
        AppJobs.await { AppJobs.onScreen(screen.findViewById(R.id.b_confirm_not_found_member)) }
        // Ten tries minus the one failed search gives the 9 shown.
        assertEquals(listOf("残り 9 回入力できます。"), AppJobs.texts(screen.findViewById(R.id.tv_number_off_turns_left)))
        // After a miss, the button that goes on to registration must not be on screen.
        assertFalse(AppJobs.onScreen(screen.findViewById(R.id.b_activity_find_member_confirm)))
        screen.tap(R.id.b_confirm_not_found_member)

        screen.search("07033334444")
        AppJobs.await { screen.findViewById<TextView>(R.id.tv_succes_find_member_card_no).text == "1000000000003" }
        // Once the card is found, the not-found button must be gone.
        assertFalse(AppJobs.onScreen(screen.findViewById(R.id.b_confirm_not_found_member)))
        screen.tap(R.id.b_activity_find_member_confirm)

        // The form opens for the found card, so only mail and password are filled here.
        val form = AppJobs.nextScreen().window.decorView
        form.fill(R.id.civ_mail, "ichiro@example.com"); form.fill(R.id.civ_password, "pass4444")
        form.tap(R.id.b_register)
        AppJobs.dialogWith("会員登録が完了しました。")
        assertEquals("ichiro@example.com", AppJobs.server.state.members.first { it.cardNo == 1000000000003L }.email)
        AppJobs.await { PreferenceUtils.getCardNo() == 1000000000003L }
    }
}
