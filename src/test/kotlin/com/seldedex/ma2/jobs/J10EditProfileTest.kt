package com.seldedex.ma2.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import android.widget.Spinner
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.view.activity.ChangPasswordActivity
import com.seldedex.ma2.view.activity.InputInfoActivity
import com.seldedex.ma2.view.activity.RegisterMessageDMActivity
import com.seldedex.ma2.view.fragment.mypageScreen.MySizeFragment
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test

/** J10: a logged-in member changes the password, the DM settings, the member info and the my sizes from the my-page menu. */
class J10EditProfileTest : AppJob() {
    @Test
    fun newPasswordIsSetOnTheServer() {
        AppJobs.logIn("hanako@example.com", "pass5678")
        val screen = AppJobs.start(ChangPasswordActivity::class.java).window.decorView
        screen.type(R.id.tiet_activity_change_pass_new, "pass9999")
        screen.type(R.id.tiet_activity_change_pass_confirm, "pass9999")
        screen.tap(R.id.b_change_pass)
        val st = AppJobs.server.state
        AppJobs.await { st.members.first { it.cardNo == 1000000000002L }.passwordHash == sha1("pass9999" + st.salt) }
        AppJobs.await { screen.findViewById<View>(R.id.ll_change_password)!!.visibility == View.GONE }
    }

    @Test
    fun dmSettingIsTurnedOffOnTheServer() {
        AppJobs.logIn()
        val screen = AppJobs.start(RegisterMessageDMActivity::class.java)
        val mail = screen.findViewById<CheckBox>(R.id.b_accept_mail)
        AppJobs.await { mail.isChecked } // the member's setting, read from the server
        mail.performClick()
        screen.window.decorView.tap(R.id.bChangeInfo)
        AppJobs.await { screen.isFinishing }
        assertEquals("2", AppJobs.server.state.members.first { it.cardNo == 1000000000001L }.fields["dmpostFlg"])
    }

    @Test
    fun changedPhoneNumberReachesTheServer() {
        AppJobs.logIn()
        val form = AppJobs.start(InputInfoActivity::class.java, Intent().putExtra(InputInfoActivity.EXTRA_CHANGE_MEMBER_INFO, true)).window.decorView
        val phone = form.findViewById<View>(R.id.civ_phone).findViewById<TextView>(R.id.tiet_layout_input_field)
        AppJobs.await { phone.text.toString() == "09012345678" } // the member's data, read from the server
        phone.text = "08077778888"
        form.tap(R.id.b_register)
        AppJobs.await { AppJobs.server.state.members.first { it.cardNo == 1000000000001L }.tel == "08077778888" }
    }

    @Test
    fun chosenShirtSizeReachesTheServer() {
        AppJobs.logIn()
        val sizes = AppJobs.show(MySizeFragment()).binding
        AppJobs.await { sizes.rbGenderMale.isChecked } // the member's gender, read from the server
        sizes.cmyMaleShirt.iconImageEdit.performClick()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.findViewById<View>(R.id.civ_change_size_first).tap(R.id.tiet_layout_input_field) // opens the size list
        val list = dialog.findViewById<Spinner>(R.id.s_change_my_size_first)
        list.adapter.getDropDownView(3, null, list).performClick() // the row "40-82"
        dialog.tap(R.id.b_popup_chose_confirm)
        AppJobs.await { "サイズ: 40-82" in AppJobs.texts(sizes.cmyMaleShirt) } // the card after the reload
        assertEquals("40-82", AppJobs.server.state.members.first { it.cardNo == 1000000000001L }.fields["shirtSize"])
    }
}
