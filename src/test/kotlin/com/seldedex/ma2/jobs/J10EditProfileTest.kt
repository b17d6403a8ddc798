package com.seldedex.ma2.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.CheckBox
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.view.activity.ChangPasswordActivity
import com.seldedex.ma2.view.activity.InputInfoActivity
import com.seldedex.ma2.view.activity.RegisterMessageDMActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** J10: a logged-in member changes the password, the DM settings and the member info from the my-page menu. */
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
}
