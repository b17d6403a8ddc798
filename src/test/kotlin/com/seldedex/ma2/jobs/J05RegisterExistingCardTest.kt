package com.seldedex.ma2.jobs

import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * J5: a plastic-card holder on the person tab opens 新規会員登録, agrees to the terms, enters card
 * number and PIN; the form opens with the card's data, and with a mail and a password the card
 * becomes the member's web account and the member is logged in.
 */
class J05RegisterExistingCardTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        AppJobs.tab(main, "マイページ").requireView().tap(R.id.b_activity_login_register)
        val terms = AppJobs.await { AppJobs.top(main)?.view?.takeIf { it.findViewById<View>(R.id.cb_accept_policy) != null } }
        terms.tap(R.id.cb_accept_policy)
        terms.tap(R.id.b_register_have_member)
        val pin = StartUpDriver.start(AppJobs.await { AppJobs.nextStarted().takeIf { it.component != null } }).window.decorView
        pin.type(R.id.tiet_input_member_number, "1000000000003")
        pin.type(R.id.tiet_input_pin_code, "4321")
        pin.tap(R.id.b_next)

        val form = StartUpDriver.start(AppJobs.await { AppJobs.nextStarted().takeIf { it.component != null } }).window.decorView
        val phone = form.findViewById<View>(R.id.civ_phone).findViewById<TextView>(R.id.tiet_layout_input_field)
        AppJobs.await { phone.text.toString() == "07033334444" } // the card's data, from the server
        for ((field, text) in listOf(R.id.civ_mail to "ichiro@example.com", R.id.civ_password to "pass4444")) {
            val civ = form.findViewById<View>(field)
            form.findViewById<NestedScrollView>(R.id.nsv_register).scrollTo(0, civ.top)
            AppJobs.await { AppJobs.onScreen(civ) }
            civ.type(R.id.tiet_layout_input_field, text)
        }
        form.tap(R.id.b_register)
        AppJobs.dialogWith("会員登録が完了しました。")
        val st = AppJobs.server.state
        val card = st.members.first { it.cardNo == 1000000000003L }
        assertEquals("ichiro@example.com" to sha1("pass4444" + st.salt), card.email to card.passwordHash)
        AppJobs.await { PreferenceUtils.getCardNo() == 1000000000003L }
    }
}
