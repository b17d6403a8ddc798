/*
 * Logs a member in and waits until the server records prize coupon 6 for them; each prizeCoupons
 * pair starts with the coupon id. The test then opens that coupon by route and checks its title,
 * its prize label and that the prize overlay is on screen.
 */
package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J16: after a member's login the app publishes the new-member prize coupon (publish_prize_coupon with
 * its code); route "individual_active_coupon:6", as a push or banner links it, opens the held coupon's
 * detail, marked as a prize.
 */
class J16PrizeCouponsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.login()
        SdkJob.waitUntil { SdkJob.user().prizeCoupons.any { it.first == 6 } }
        val detail = SdkJob.navigate("individual_active_coupon:6")
        SdkJob.waitForText(detail, "ようこそクーポン")
        SdkJob.waitForText(detail, "コード入力特典")
        assertTrue(AppJobs.onScreen(detail.findViewById<View>(R.id.view_coupon_overlay_prize)))
    }
}
