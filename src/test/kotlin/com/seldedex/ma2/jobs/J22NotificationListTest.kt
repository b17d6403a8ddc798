package com.seldedex.ma2.jobs

import org.junit.Test
import org.junit.runner.RunWith
import com.seldedex.ma2.app.AppTestRunner

/** J22: the push box (route "pushbox") lists the pushes sent to the user. */
@RunWith(AppTestRunner::class)
class J22NotificationListTest {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.waitForText(SdkJob.navigate("pushbox"), "セール開始")
    }
}
