package com.seldedex.ma2.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.stubserver.sha1
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.activity.RestPasswordActivity
import org.junit.Test

/** J11: the member opens the reset link from the mail, enters a new password twice, and can use it. */
class J11ResetPasswordTest : AppJob() {
    @Test
    fun theMailedLinkSetsANewPassword() {
        val st = AppJobs.server.state
        // What the "forgot password" request left behind: the one-time key on the server, the address in the app.
        st.onetimeUrls["k123"] = "hanako@example.com"
        PreferenceUtils.setMailAdressFogot("hanako@example.com")
        PreferenceUtils.setSalt(st.salt)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/shop/member/passwordReset/k123"))
        val screen = AppJobs.start(RestPasswordActivity::class.java, link).window.decorView
        screen.type(R.id.tiet_input_reset_pass1, "newpass99")
        screen.type(R.id.tiet_input_reset_pass2, "newpass99")
        screen.tap(R.id.b_reset_password_reset)
        val hanako = st.members.first { it.cardNo == 1000000000002L }
        AppJobs.await { hanako.passwordHash == sha1("newpass99" + st.salt) }
        AppJobs.await { screen.findViewById<View>(R.id.b_reset_password_reset)!!.visibility == View.GONE }
    }
}
