package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J14: a member opens the coupon list (route "common_coupon"), a coupon's detail, and uses it with its use button. */
class J14CouponsTest : AppJob() {
    @Test
    fun run() {
        val list = SdkJob.couponList()
        SdkJob.click(list, "全品10%OFF")
        val detail = AppJobs.nextScreen()
        SdkJob.waitForText(detail, "お会計から10%OFF")
        val use = detail.findViewById<View>(R.id.button_use)
        SdkJob.waitUntil { use.isEnabled }
        detail.window.decorView.tap(R.id.button_use)
        SdkJob.confirm(detail)
        // Used: the button goes and the coupon shows as usable (until its limit) to the staff.
        SdkJob.waitForText(detail, "利用可能")
        assertFalse(use.isShown)
        assertEquals(1, SdkJob.user().couponUses[1])
    }
}
