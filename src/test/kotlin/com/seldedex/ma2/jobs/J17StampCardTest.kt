package com.seldedex.ma2.jobs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.seldedex.ma2.R
import com.seldedex.ma2.app.BasicCodeReaderActivity
import com.seldedex.ma2.code_reader.NautilusCodeReader
import com.seldedex.ma2.jobs.AppJobs.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * J17: the stamp card (route "stamp"; with one card the list opens its detail) is checked in twice
 * with the detail's button and the code reader: the first stamp brings the automatic 1-stamp prize,
 * the second lets the user exchange the 2-stamp coupon prize with its button.
 */
class J17StampCardTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.atShop()
        val card = SdkJob.navigate("stamp")
        SdkJob.waitForText(card, "2個達成特典")
        assertFalse(exchangeButton(card).isEnabled)

        checkIn(card)
        val prize = AppJobs.await { prizeDialog(card) }
        assertTrue("1個達成特典" in SdkJob.texts(prize.window!!.decorView))
        prize.findViewById<View>(R.id.image_button_close).performClick()
        // The refetched card: the first prize is taken, the second needs one stamp more.
        SdkJob.waitForText(card, "交換済")
        SdkJob.waitForText(card, "あと1枚で交換")
        assertFalse(exchangeButton(card).isEnabled)

        checkIn(card)
        SdkJob.waitForText(card, "1回利用可")
        assertEquals(2, SdkJob.user().stamps[1])
        exchangeButton(card).performClick()
        val confirm = AppJobs.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppJobs.dialogWith("スタンプ景品の交換をしました")
        assertEquals(1, SdkJob.user().exchanged[1]?.get(1))
        assertTrue(SdkJob.user().prizeCoupons.any { it.first == 4 })
    }

    /** Taps the detail's check-in button and hands the code reader the shop's QR code, as its camera would. */
    private fun checkIn(card: Activity) {
        val stamps = SdkJob.user().stamps[1] ?: 0
        card.window.decorView.tap(R.id.button_check_in)
        val intent = AppJobs.nextStarted()
        assertEquals(BasicCodeReaderActivity::class.java.name, intent.component!!.className)
        val reader = SdkJob.open(intent) as BasicCodeReaderActivity
        // What the reader does with a decoded code: hand it to the handler, and close when it is taken.
        assertTrue(NautilusCodeReader.getCodeReaderHandler()!!.handleCodeText("CHECKIN-S001"))
        reader.onSupportNavigateUp()
        SdkJob.waitUntil { reader.isFinishing && SdkJob.user().stamps[1] == stamps + 1 }
    }

    /** The exchange button of the last (2-stamp) prize's row. */
    private fun exchangeButton(card: Activity): View {
        fun buttons(v: View): List<View> = if (v.id == R.id.button_exchange && v.isShown) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()
        return buttons(card.window.decorView).last().also { assertTrue(AppJobs.onScreen(it)) }
    }

    /** The check-in prize dialog, once it shows. */
    private fun prizeDialog(card: Activity): Dialog? =
        (card as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing } }
}
