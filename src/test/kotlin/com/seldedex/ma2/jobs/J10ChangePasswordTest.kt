package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.view.activity.ChangPasswordActivity
import org.junit.Test

/** J10 (password): a logged-in member changes the password from the my-page menu. */
class J10ChangePasswordTest : AppJob() {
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
}
