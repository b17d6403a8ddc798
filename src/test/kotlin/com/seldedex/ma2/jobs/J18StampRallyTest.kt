/*
 * Adds a second rally to the server state, then walks the rally list and rally 2's detail. Two
 * scanned codes each check in one spot. Between the scans the test waits for the on-screen stamp
 * count, so each scan lands on a refetched detail. Once both stamps show, the prize is exchanged,
 * and the prize dialog, found by its fragment tag, must list the 2-stamp prize.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.stubserver.StampCard
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * J18: the stamp rally list (route "stamp_rally"), its detail, check-ins with the detail's button and
 * the QR strings the code reader's camera reads, and the exchange of the prize the detail lists once
 * every spot is checked in.
 */
class J18StampRallyTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.atShop()
        // A second rally, with no end date: the list shows both, its row no "null", and its row's tap opens its detail in the list's place.
        synchronized(SdkJob.user()) { SdkJob.server.state.stampCards += StampCard(3, true, "春の街歩きラリー", 1, mapOf("RALLY-S003" to 13), listOf(Triple(4, 1, 4))) }
        val list = SdkJob.navigate("stamp_rally")
        SdkJob.waitForText(list, "店舗めぐりラリー")
        SdkJob.waitForText(list, "春の街歩きラリー")
        // Any text containing "null" means a missing end date was printed; the message lists every
        // text on screen.
        assertFalse(AppJobs.texts(list.window.decorView).toString(), AppJobs.texts(list.window.decorView).any { "null" in it })
        list.window.decorView.tapText("春の街歩きラリー")
        // Tapping the new rally's row replaces the list's content with its detail, so the wait
        // reads the same activity.
        SdkJob.waitForText(list, "1個達成特典")
        // Rally 2's detail is opened by its route rather than from the list.
        val detail = SdkJob.navigate("stamp_rally:2")
        SdkJob.waitForText(detail, "2個達成特典")
        SdkJob.checkIn(detail, "RALLY-S001")
        // The server's checkedIn record for rally 2 must contain 11 after the first code.
        SdkJob.waitUntil { SdkJob.user().checkedIn[2]?.contains(11) == true }
        // The refetched rally shows one stamp collected before the next code is read.
        stamps(detail, "1")
        SdkJob.checkIn(detail, "RALLY-S002")
        // Both the second check-in and a stamp count of 2 are waited for, so the exchange is never
        // tried on a single stamp.
        SdkJob.waitUntil { SdkJob.user().checkedIn[2]?.contains(12) == true && SdkJob.user().stamps[2] == 2 }
        // The prize can be exchanged once the refetched rally shows both stamps.
        stamps(detail, "2")
        detail.window.decorView.tapText("景品交換")
        // The exchange record for rally 2 under key 2 must reach 1.
        SdkJob.waitUntil { SdkJob.user().exchanged[2]?.get(2) == 1 }
        // The exchanged prize is shown in the prize dialog.
        val fm = (detail as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // The dialog is looked up by its tag on every poll, because it may not exist yet when the
        // wait starts.
        SdkJob.waitUntil {
            (fm.findFragmentByTag("NautilusStampRallyCheckInPrizeDialogFragment") as? androidx.fragment.app.DialogFragment)
                ?.dialog?.window?.decorView?.let { "2個達成特典" in AppJobs.texts(it) } == true
        }
    }

    /** Waits until the detail's stamp count shows [count] on screen. */
    private fun stamps(detail: Activity, count: String) = SdkJob.waitUntil {
        // The text must equal the count and must also be on screen, so a refetch that has not yet
        // drawn does not pass.
        detail.findViewById<TextView>(R.id.text_view_stamp_number).let { it.text.toString() == count && AppJobs.onScreen(it) }
    }
}
