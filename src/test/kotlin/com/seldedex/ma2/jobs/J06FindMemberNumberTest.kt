package com.seldedex.ma2.jobs

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J6: a card holder who forgot the number opens 会員番号をお忘れの方 from the registration screen;
 * a search that finds no card leaves one try fewer (ten a day); the phone number and birthday
 * find the card, and 次へ goes on through the form to the registered card.
 */
class J06FindMemberNumberTest : AppJob() {
    private fun View.search(phone: String) {
        AppJobs.await { AppJobs.onScreen(findViewById(R.id.tiet_input_phone_number)) }
        type(R.id.tiet_input_phone_number, phone)
        findViewById<TextView>(R.id.tiet_input_birthday).text = "1975年03月20日" // what the date picker enters
        tap(R.id.b_find_member)
    }

    @Test
    fun run() {
        val main = AppJobs.main()
        AppJobs.tab(main, "マイページ").requireView().tap(R.id.b_activity_login_register)
        val terms = AppJobs.await { AppJobs.top(main)?.view?.takeIf { it.findViewById<View>(R.id.cb_accept_policy) != null } }
        terms.tap(R.id.cb_accept_policy)
        terms.tap(R.id.tv_forgot_member_number)
        val screen = StartUpDriver.start(AppJobs.await { AppJobs.nextStarted().takeIf { it.component != null } }).window.decorView

        screen.search("09000000000")
        AppJobs.await { AppJobs.onScreen(screen.findViewById(R.id.b_confirm_not_found_member)) }
        assertEquals(listOf("残り 9 回入力できます。"), AppJobs.texts(screen.findViewById(R.id.tv_number_off_turns_left)))
        assertFalse(AppJobs.onScreen(screen.findViewById(R.id.b_activity_find_member_confirm)))
        screen.tap(R.id.b_confirm_not_found_member)

        screen.search("07033334444")
        AppJobs.await { screen.findViewById<TextView>(R.id.tv_succes_find_member_card_no).text == "1000000000003" }
        assertFalse(AppJobs.onScreen(screen.findViewById(R.id.b_confirm_not_found_member)))
        screen.tap(R.id.b_activity_find_member_confirm)

        val form = StartUpDriver.start(AppJobs.await { AppJobs.nextStarted().takeIf { it.component != null } }).window.decorView
        for ((field, text) in listOf(R.id.civ_mail to "ichiro@example.com", R.id.civ_password to "pass4444")) {
            val civ = form.findViewById<View>(field)
            form.findViewById<NestedScrollView>(R.id.nsv_register).scrollTo(0, civ.top)
            AppJobs.await { AppJobs.onScreen(civ) }
            civ.type(R.id.tiet_layout_input_field, text)
        }
        form.tap(R.id.b_register)
        AppJobs.dialogWith("会員登録が完了しました。")
        assertEquals("ichiro@example.com", AppJobs.server.state.members.first { it.cardNo == 1000000000003L }.email)
        AppJobs.await { PreferenceUtils.getCardNo() == 1000000000003L }
    }
}
