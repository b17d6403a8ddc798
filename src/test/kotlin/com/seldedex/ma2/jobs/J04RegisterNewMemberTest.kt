package com.seldedex.ma2.jobs

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.fill
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * J4: on the person tab someone without a card opens 新規会員登録, agrees to the membership terms
 * and fills in the form; a malformed mail is marked and nothing is sent; with a right mail the
 * person becomes a web member and is logged in.
 */
class J04RegisterNewMemberTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        AppJobs.tab(main, "マイページ").requireView().tap(R.id.b_activity_login_register)
        // The terms may sit in a fragment on top or in the activity window, so the top fragment's
        // view is tried first and the decor view is the fallback. await retries until the checkbox
        // is found.
        val terms = AppJobs.await { (AppJobs.top(main)?.view ?: main.window.decorView).takeIf { it.findViewById<View>(R.id.cb_accept_policy) != null } }
        terms.tap(R.id.cb_accept_policy)
        terms.tap(R.id.b_register_first)
        val form = AppJobs.nextScreen().window.decorView
        form.fill(R.id.civ_name, "田中", "次郎"); form.fill(R.id.civ_name_furigana, "タナカ", "ジロウ")
        form.fill(R.id.civ_mail, "jiro@example"); form.fill(R.id.civ_password, "pass5555")
        form.fill(R.id.civ_phone, "08055556666"); form.fill(R.id.civ_date, "1995年04月01日")
        form.fill(R.id.civ_zipcode, "1600022"); form.fill(R.id.civ_city, "東京都新宿区"); form.fill(R.id.civ_street, "新宿１－１")
        // No field may show the digit warning text before sending, so the typed values pass the
        // form's live checks.
        assertFalse(AppJobs.texts(form).contains("数字は入力できません。"))
        form.tap(R.id.b_register)
        val mail = form.findViewById<View>(R.id.civ_mail)
        // The refused mail is marked on that field's TextInputLayout; await allows for the check
        // running after the tap.
        AppJobs.await { mail.findViewById<TextInputLayout>(R.id.til_layout_input_field).error != null }
        // No member with the refused mail exists on the server, which shows nothing was sent.
        assertNull(AppJobs.server.state.members.firstOrNull { it.email == "jiro@example" })

        form.fill(R.id.civ_mail, "jiro@example.com")
        form.tap(R.id.b_register)
        AppJobs.dialogWith("会員登録が完了しました。")
        val st = AppJobs.server.state
        val m = st.members.first { it.email == "jiro@example.com" }
        // The server stores the SHA-1 of the password followed by the server's salt, so the same
        // sum is worked out here.
        assertEquals(sha1("pass5555" + st.salt), m.passwordHash)
        // The stored family name, phone and city are compared with what was typed.
        assertEquals(listOf("田中", "08055556666", "東京都新宿区"), listOf(m.fields["knjSei"], m.tel, m.fields["jysy1"]))
        // Logged in means the app's preferences hold the new member's card number; await allows
        // for it being saved after the dialog.
        AppJobs.await { PreferenceUtils.getCardNo() == m.cardNo }
    }
}
