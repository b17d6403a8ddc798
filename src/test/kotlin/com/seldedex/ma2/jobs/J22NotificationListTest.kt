package com.seldedex.ma2.jobs

import org.junit.Test

/** J22: the push box (route "pushbox") lists the pushes sent to the user. */
class J22NotificationListTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.waitForText(SdkJob.navigate("pushbox"), "セール開始")
    }
}
