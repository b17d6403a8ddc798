package com.seldedex.ma2.jobs

import org.junit.Assert.assertTrue
import org.junit.Test

/** J17: the stamp card list (route "stamp"), its detail, and a check-in with the QR string a camera reads. */
class J17StampCardTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.atShop()
        SdkJob.waitForText(SdkJob.navigate("stamp"), "来店スタンプ")
        SdkJob.waitForText(SdkJob.navigate("stamp:1"), "来店スタンプ")
        // The QR string a camera reads reaches the screen where the code reader hands its result over.
        assertTrue(com.seldedex.ma2.code_reader.NautilusCodeReader.getCodeReaderHandler()!!.handleCodeText("CHECKIN-S001"))
        SdkJob.waitUntil { SdkJob.user().stamps[1] == 1 }
    }
}
