package com.seldedex.ma2.jobs

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.fill
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * J10: from the my-page tab a logged-in member views the my-size table for women, changes the
 * shirt size (its my-size row opens the history tab's my sizes), the phone number, the DM setting
 * and the password; each reaches the server.
 */
class J10EditProfileTest : AppJob() {
    @Test
    fun run() {
        val member = AppJobs.logIn(AppJobs.main())
        val st = AppJobs.server.state
        fun taro() = st.members.first { it.cardNo == 1000000000001L }
        val card = AppJobs.tab(member, "マイページ").requireView()
        card.tapText("レディース") // the my-size table's tab
        val skirt = AppJobs.await { AppJobs.views(card.findViewById(R.id.rv_my_size)).firstOrNull { (it as? TextView)?.text == "スカート" } }
        assertEquals(View.GONE, (skirt.parent as View).findViewById<View>(R.id.tv_column_32).visibility) // no adjustment: the empty cell is hidden
        card.tapText("マイサイズを編集")
        val sizes = AppJobs.await { AppJobs.top(member)?.view?.findViewById<View>(R.id.cmy_male_shirt)?.takeIf { AppJobs.onScreen(it) } }
        AppJobs.await { sizes.rootView.findViewById<RadioButton>(R.id.rb_gender_male).isChecked } // the member's gender, read from the server
        sizes.tap(R.id.iv_change_my_size)
        val field = AppJobs.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.civ_change_size_first)?.takeIf { AppJobs.onScreen(it) } }
        val dialog = field.rootView
        field.tap(R.id.tiet_layout_input_field) // opens the size list
        val list = dialog.findViewById<Spinner>(R.id.s_change_my_size_first)
        list.adapter.getDropDownView(3, null, list).performClick() // the row "40-82"
        dialog.tap(R.id.b_popup_chose_confirm)
        AppJobs.await { "サイズ: 40-82" in AppJobs.texts(sizes) } // the card after the reload
        assertEquals("40-82", taro().fields["shirtSize"])

        val myPage = AppJobs.tab(member, "マイページ").requireView()
        myPage.tapText("会員情報の確認・編集")
        val form = AppJobs.nextScreen().window.decorView
        val phone = form.findViewById<View>(R.id.civ_phone).findViewById<TextView>(R.id.tiet_layout_input_field)
        AppJobs.await { phone.text.toString() == "09012345678" } // the member's data, read from the server
        form.fill(R.id.civ_phone, "08077778888")
        form.tap(R.id.b_register)
        AppJobs.await { taro().tel == "08077778888" }

        myPage.tapText("DM・メールマガジン配信設定")
        val dm = AppJobs.nextScreen()
        val mail = dm.findViewById<CheckBox>(R.id.b_accept_mail)
        AppJobs.await { mail.isChecked } // the member's setting, read from the server
        dm.window.decorView.tapText(dm.getString(R.string.dm_accept_mail))
        dm.window.decorView.tap(R.id.bChangeInfo)
        AppJobs.await { dm.isFinishing }
        assertEquals("2", taro().fields["dmpostFlg"])

        myPage.tapText("パスワードの変更")
        val password = AppJobs.nextScreen().window.decorView
        password.type(R.id.tiet_activity_change_pass_new, "pass9999")
        password.type(R.id.tiet_activity_change_pass_confirm, "pass9999")
        password.tap(R.id.b_change_pass)
        AppJobs.await { taro().passwordHash == sha1("pass9999" + st.salt) }
        AppJobs.await { password.findViewById<View>(R.id.ll_change_password)!!.visibility == View.GONE }
    }
}
