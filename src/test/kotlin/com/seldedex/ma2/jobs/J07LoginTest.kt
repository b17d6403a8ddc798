package com.seldedex.ma2.jobs

import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.mypageScreen.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** J7: the member types mail and password on the person tab's login screen and is logged in. */
class J07LoginTest : AppJob() {
    private fun login(password: String): List<String> {
        val v = AppJobs.show(LoginFragment()).requireView()
        v.type(R.id.tiet_activity_login_mail, "taro@example.com")
        v.type(R.id.tiet_activity_login_password, password)
        v.tap(R.id.b_activity_login_login)
        return AppJobs.dialogWith(if (password == "pass1234") "ログインしました" else "EA000001")
    }

    @Test
    fun logsInWithMailAndPassword() {
        login("pass1234")
        assertEquals(1000000000001L, PreferenceUtils.getCardNo())
        assertEquals(true, AppJobs.server.state.sessions.containsValue(1000000000001L))
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        val before = AppJobs.server.state.sessions.size
        login("wrong999")
        assertEquals(before, AppJobs.server.state.sessions.size)
    }
}
