/*
 * Opens the stamp card while at the shop and checks in twice with checkIn. checkIn reads card 1's
 * stamp count before scanning and waits for exactly one more. After the first check-in the prize
 * dialog is looked up among the activity's fragments and closed, so the card shows its refetched
 * state. After the second, the last row's exchange button is used and confirmed, and the server's
 * exchange record and prize coupons are checked.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.seldedex.ma2.R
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
        // With no stamps yet, the 2-stamp prize cannot be exchanged.
        assertFalse(exchangeButton(card).isEnabled)

        checkIn(card)
        val prize = AppJobs.await { prizeDialog(card) }
        assertTrue("1個達成特典" in AppJobs.texts(prize.window!!.decorView))
        prize.findViewById<View>(R.id.image_button_close).performClick()
        // The refetched card: the first prize is taken, the second needs one stamp more.
        SdkJob.waitForText(card, "交換済")
        SdkJob.waitForText(card, "あと1枚で交換")
        assertFalse(exchangeButton(card).isEnabled)

        checkIn(card)
        SdkJob.waitForText(card, "1回利用可")
        assertEquals(2, SdkJob.user().stamps[1])
        exchangeButton(card).performClick()
        // await polls until the latest showing dialog is an AlertDialog, which is the exchange
        // confirmation.
        val confirm = AppJobs.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppJobs.dialogWith("スタンプ景品の交換をしました")
        // exchanged is keyed by card and then by a second key; card 1 under key 1 must count one
        // exchange.
        assertEquals(1, SdkJob.user().exchanged[1]?.get(1))
        // The exchange must also add coupon 4 to the user's prize coupons.
        assertTrue(SdkJob.user().prizeCoupons.any { it.first == 4 })
    }

    /** Checks in with the shop's QR code (SdkJob.checkIn) and waits for the server's stamp. */
    private fun checkIn(card: Activity) {
        // A card that was never stamped has no entry and counts as 0.
        val stamps = SdkJob.user().stamps[1] ?: 0
        SdkJob.checkIn(card, "CHECKIN-S001")
        // The wait needs exactly one more stamp, so a scan that added two would never satisfy it.
        SdkJob.waitUntil { SdkJob.user().stamps[1] == stamps + 1 }
    }

    /** The exchange button of the last (2-stamp) prize's row. */
    private fun exchangeButton(card: Activity): View {
        // Of all shown exchange buttons, the last one in view-tree order is taken. It must also be
        // on screen, so that a tap on it is one a user could make.
        return AppJobs.views(card.window.decorView).last { it.id == R.id.button_exchange && it.isShown }.also { assertTrue(AppJobs.onScreen(it)) }
    }

    /** The check-in prize dialog, once it shows. */
    private fun prizeDialog(card: Activity): Dialog? =
        (card as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstNotNullOfOrNull { (it as? DialogFragment)?.dialog?.takeIf { d -> d.isShowing } }
}
