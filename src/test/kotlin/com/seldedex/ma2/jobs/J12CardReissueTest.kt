package com.seldedex.ma2.jobs

import android.content.Context
import android.content.IntentFilter
import com.seldedex.ma2.broadcast.AO0006EBroadcast
import com.seldedex.ma2.view.activity.CardReissueActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** J12: the card server answers AO0006E (here to a PIN that no longer matches the card); the app opens card reissue. */
class J12CardReissueTest : AppJob() {
    @Test
    fun ao0006eOpensTheCardReissueScreen() {
        // MAApplication.registerBroadCast registers the receiver this way.
        RuntimeEnvironment.getApplication().registerReceiver(AO0006EBroadcast(),
            IntentFilter("com.aoki_style.www.aokimembers.AO0006E"), Context.RECEIVER_NOT_EXPORTED)
        CardReissueActivity.isShow = false
        AppJobs.enterCard("1000000000003", "9999")
        val next = AppJobs.nextStarted()
        assertEquals(CardReissueActivity::class.java.name, next.component!!.className)
        assertFalse(AppJobs.start(CardReissueActivity::class.java, next).isFinishing)
    }
}
