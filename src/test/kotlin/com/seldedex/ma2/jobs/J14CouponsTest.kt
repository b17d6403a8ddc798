package com.seldedex.ma2.jobs

import org.junit.Test

/** J14: the coupon list from route "common_coupon", a coupon's detail, and using it once. */
class J14CouponsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.login()
        val list = SdkJob.navigate("common_coupon")
        SdkJob.waitForText(list, "全品10%OFF")
        SdkJob.click(list, "全品10%OFF")
        val detail = SdkJob.open()
        SdkJob.waitForText(detail, "お会計から10%OFF")
        detail.findViewById<android.view.View>(com.seldedex.ma2.R.id.button_use).apply { org.junit.Assert.assertTrue(isShown) }.performClick()
        SdkJob.confirm(detail)
        SdkJob.waitUntil { SdkJob.user().couponUses[1] == 1 }
    }
}
