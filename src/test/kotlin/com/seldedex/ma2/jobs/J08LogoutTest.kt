package com.seldedex.ma2.jobs

import android.content.Context
import android.content.IntentFilter
import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.broadcast.LoggoutBroadcast
import com.seldedex.ma2.utils.PreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** J8: a logged-in member logs out; the server ends the session and the logout broadcast clears the app's data. */
class J08LogoutTest : AppJob() {
    @Test
    fun logoutEndsTheSessionAndClearsPreferences() {
        // MAApplication.registerBroadCast registers the receiver this way.
        RuntimeEnvironment.getApplication().registerReceiver(LoggoutBroadcast(),
            IntentFilter("com.aoki_style.www.aokimembers.logout"), Context.RECEIVER_NOT_EXPORTED)
        AppJobs.logIn()
        assertTrue(runBlocking { Utils.logout(RetrofitApi().retrofitService) }.first)
        val main = AppJobs.nextStarted()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.getBooleanExtra(MainActivity.EXTRA_IS_LOGOUT, false))
        assertEquals(0L, PreferenceUtils.getCardNo())
        assertTrue(AppJobs.server.state.sessions.values.none { it == 1000000000001L })
    }
}
