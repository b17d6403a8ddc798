package com.seldedex.ma2.jobs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.seldedex.ma2.app.AOKIMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J23: Firebase hands a data push to the app's messaging service, which passes the command on inside the app. */
class J23ReceivePushTest : AppJob() {
    @Test
    fun aDataPushReachesTheAppsReceivers() {
        val got = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { got += i }
        }, IntentFilter(AOKIMessagingService.INTENT_DATA_NAME))
        val push = RemoteMessage.Builder("000000000000@fcm.googleapis.com")
            .addData("cmd_trans", "common_coupon").addData("message", "新しいクーポン").addData("pushId", "7").build()
        Robolectric.setupService(AOKIMessagingService::class.java).onMessageReceived(push)
        val i = AppJobs.await { got.firstOrNull() }
        assertEquals("common_coupon", i.getStringExtra(AOKIMessagingService.COMMAND_TRANS))
        assertEquals("新しいクーポン", i.getStringExtra(AOKIMessagingService.MESSAGE))
    }
}
