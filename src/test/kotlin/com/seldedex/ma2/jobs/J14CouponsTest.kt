/*
 * Opens the coupon list with SdkJob.couponList, taps a coupon by its title and works on the detail
 * screen that AppJobs.nextScreen returns. The coupon is used through its use button and confirmed
 * with SdkJob.confirm. The test then checks the server's count of uses for coupon 1 and the copy
 * of the coupon's code.
 */
package com.seldedex.ma2.jobs

import android.content.ClipboardManager
import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * J14: a member opens the coupon list (route "common_coupon"), a coupon's detail, and uses it with its
 * use button; the coupon's code button (特典コードはこちら) copies its code.
 */
class J14CouponsTest : AppJob() {
    @Test
    fun run() {
        val list = SdkJob.couponList()
        list.window.decorView.tapText("全品10%OFF")
        val detail = AppJobs.nextScreen()
        SdkJob.waitForText(detail, "お会計から10%OFF")
        val use = detail.findViewById<View>(R.id.button_use)
        // The use button stays disabled until the detail has loaded; a tap on it before then would
        // do nothing.
        SdkJob.waitUntil { use.isEnabled }
        detail.window.decorView.tap(R.id.button_use)
        SdkJob.confirm(detail)
        // Used: the button goes and the coupon shows as usable (until its limit) to the staff.
        SdkJob.waitForText(detail, "利用可能")
        assertFalse(use.isShown)
        // couponUses counts the uses per coupon id; one confirmed use of coupon 1 gives 1.
        assertEquals(1, SdkJob.user().couponUses[1])
        ShopJobs.shown(detail.window.decorView, "特典コードはこちら")
        detail.window.decorView.tap(R.id.button_coupon_code)
        // The code must be the first item of the primary clip, and the toast then confirms the
        // copy.
        assertEquals("CP0001", detail.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("コピーしました", ShadowToast.getTextOfLatestToast())
    }
}
