package com.seldedex.ma2.jobs

import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.messaging.NautilusMessaging
import org.junit.Test

/** J24: the stand-in's in-app message, fetched at start, shows as a toast once its event fires, and its display is logged. */
class J24InAppMessagesTest : AppJob() {
    @Test
    fun run() {
        val activity = SdkJob.start()
        SdkJob.waitUntil { NautilusMessaging.fetchInAppMessageApiJob?.isCompleted == true }
        // the event the stand-in's message 1 counts (one firing meets its condition)
        NautilusApp.sendEvent("app_launch")
        SdkJob.waitForText(activity, "アプリへようこそ")
        // the display (type 1) of message 1, as the stand-in server recorded it from register_app_msg_log
        SdkJob.waitUntil { SdkJob.user().appMsgLogs.any { it.contains("\"app_msg_id\":1,") && it.contains("\"type\":1") } }
    }
}
