package com.seldedex.ma2.jobs

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.activity.InputInfoActivity
import com.seldedex.ma2.view.fragment.mypageScreen.RegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J4: someone without a card agrees to the membership terms, fills in the form and becomes a web member. */
class J04RegisterNewMemberTest : AppJob() {
    private fun View.fill(field: Int, vararg parts: String) = findViewById<View>(field).run {
        if (parts.size == 1) type(R.id.tiet_layout_input_field, parts[0])
        else { type(R.id.tiet_layout_input_field1, parts[0]); type(R.id.tiet_layout_input_field2, parts[1]) }
    }

    /** Opens the form from the membership terms, fills it with [mail] and taps register. */
    private fun register(mail: String): View {
        Utils.initFirstSetup(RuntimeEnvironment.getApplication()) // the splash's first step (salt)
        AppJobs.show(RegisterFragment()).requireView().run {
            findViewById<CheckBox>(R.id.cb_accept_policy).isChecked = true
            tap(R.id.b_register_first)
        }
        val form = AppJobs.start(InputInfoActivity::class.java, AppJobs.nextStarted()).window.decorView
        form.fill(R.id.civ_name, "田中", "次郎"); form.fill(R.id.civ_name_furigana, "タナカ", "ジロウ")
        form.fill(R.id.civ_mail, mail); form.fill(R.id.civ_password, "pass5555")
        form.fill(R.id.civ_phone, "08055556666"); form.fill(R.id.civ_date, "1995年04月01日")
        form.fill(R.id.civ_zipcode, "1600022"); form.fill(R.id.civ_city, "東京都新宿区"); form.fill(R.id.civ_street, "新宿１－１")
        form.tap(R.id.b_register)
        return form
    }

    @Test
    fun newMemberRegistersAndIsLoggedIn() {
        register("jiro@example.com")
        AppJobs.dialogWith("会員登録が完了しました。")
        val st = AppJobs.server.state
        val m = st.members.first { it.email == "jiro@example.com" }
        assertEquals(sha1("pass5555" + st.salt), m.passwordHash)
        assertEquals("田中" to "08055556666", m.fields["knjSei"] to m.tel)
        AppJobs.await { PreferenceUtils.getCardNo() == m.cardNo }
    }

    @Test
    fun malformedMailIsMarkedAndNothingIsSent() {
        val mail = register("jiro@example").findViewById<View>(R.id.civ_mail)
        AppJobs.await { mail.findViewById<TextInputLayout>(R.id.til_layout_input_field).error != null }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } // time for a request, were one sent
        assertEquals(null, AppJobs.server.state.members.firstOrNull { it.email == "jiro@example" })
    }
}
