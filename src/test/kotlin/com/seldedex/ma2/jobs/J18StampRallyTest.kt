package com.seldedex.ma2.jobs

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J18: the stamp rally list (route "stamp_rally"), its detail, and a check-in with the QR string a camera reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class J18StampRallyTest {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.atShop()
        SdkJob.waitForText(SdkJob.navigate("stamp_rally"), "店舗めぐりラリー")
        SdkJob.waitForText(SdkJob.navigate("stamp_rally:2"), "店舗めぐりラリー")
        assertTrue(com.seldedex.ma2.code_reader.NautilusCodeReader.getCodeReaderHandler()!!.handleCodeText("RALLY-S001"))
        SdkJob.waitUntil { SdkJob.user().checkedIn[2]?.contains(11) == true }
    }
}
