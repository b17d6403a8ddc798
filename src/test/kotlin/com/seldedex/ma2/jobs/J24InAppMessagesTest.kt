/*
 * Exercises in-app messages on AppJob's shared server: log in, wait for the fetch job started at
 * launch, then trigger each message by real navigation and read the server's logs.
 */
package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailViewActivity
import com.seldedex.ma2.messaging.NautilusMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * J24: the in-app messages fetched at start (get_app_msg) show once the app's own events meet their
 * conditions: the coupon list's category tab (おすすめ) shows the toast, the lottery list the modal, whose
 * "詳細を見る" opens the lottery it links; the server gets each display and the tap (register_app_msg_log).
 */
class J24InAppMessagesTest : AppJob() {
    /**
     * Matches raw JSON text, so it depends on the key order the app writes; the comma after the id
     * stops id 1 from matching 12, while the type has no comma and matches by prefix.
     */
    private fun logged(id: Int, type: Int) = SdkJob.user().appMsgLogs.any { "\"app_msg_id\":$id," in it && "\"type\":$type" in it }

    @Test
    fun run() {
        SdkJob.start()
        SdkJob.login()
        // Navigation waits for this job so the coupon and lottery events meet messages already
        // loaded.
        SdkJob.waitUntil { NautilusMessaging.fetchInAppMessageApiJob?.isCompleted == true }
        val coupons = SdkJob.navigate("common_coupon")
        coupons.window.decorView.tapText("おすすめ")
        AppJobs.await { "クーポン配信中" in AppJobs.texts(coupons.window.decorView) }
        AppJobs.await { logged(1, 1) }

        SdkJob.navigate("lottery")
        AppJobs.dialogWith("毎日くじを引こう") // once the toast has closed
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).apply { assertEquals("詳細を見る", (this as android.widget.Button).text.toString()) }.performClick()
        assertEquals(NautilusLotteryDetailViewActivity::class.java.name, AppJobs.nextStarted().component!!.className)
        AppJobs.await { logged(2, 1) && logged(2, 2) }
    }
}
