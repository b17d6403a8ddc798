package com.seldedex.ma2.jobs

import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J18: the stamp rally list (route "stamp_rally"), its detail, check-ins with the QR strings a camera
 * reads, and the exchange of the prize the detail lists once every spot is checked in.
 */
class J18StampRallyTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.atShop()
        SdkJob.waitForText(SdkJob.navigate("stamp_rally"), "店舗めぐりラリー")
        val detail = SdkJob.navigate("stamp_rally:2")
        SdkJob.waitForText(detail, "2個達成特典")
        val reader = com.seldedex.ma2.code_reader.NautilusCodeReader.getCodeReaderHandler()!!
        assertTrue(reader.handleCodeText("RALLY-S001"))
        SdkJob.waitUntil { SdkJob.user().checkedIn[2]?.contains(11) == true }
        // The refetched rally shows one stamp collected before the next code is read.
        SdkJob.waitUntil { "1" in SdkJob.texts(detail) }
        assertTrue(reader.handleCodeText("RALLY-S002"))
        SdkJob.waitUntil { SdkJob.user().checkedIn[2]?.contains(12) == true && SdkJob.user().stamps[2] == 2 }
        // The prize can be exchanged once the refetched rally shows both stamps.
        SdkJob.waitUntil { "2" in SdkJob.texts(detail) }
        SdkJob.click(detail, "景品交換")
        SdkJob.waitUntil { SdkJob.user().exchanged[2]?.get(2) == 1 }
        // The exchanged prize is shown in the prize dialog.
        val fm = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager
        SdkJob.waitUntil {
            (fm.findFragmentByTag("NautilusStampRallyCheckInPrizeDialogFragment") as? androidx.fragment.app.DialogFragment)
                ?.dialog?.window?.decorView?.let { "2個達成特典" in SdkJob.texts(it) } == true
        }
    }
}
