package com.seldedex.ma2.jobs

import com.seldedex.ma2.stubserver.Coupon
import org.junit.Test

/** J16: the app publishes the new-member prize coupon (Utils.initPrizeCoupon) the user holds it and finds it in the coupon list. */
class J16PrizeCouponsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.login()
        // The stand-in seeds the code-triggered prize coupon 6 under "WELCOME"; the app sends its own code.
        val code = com.seldedex.ma2.utils.ConstranstCoupon.CODE_TEXT_NEW_PRIZE_COUPON
        SdkJob.server.state.coupons.replaceAll { c -> if (c.id != 6) c else Coupon(6, 4, c.title, c.text, c.categories, 1, trigger = 4, publishCode = code) }
        com.seldedex.ma2.api.model.Utils.Utils.initPrizeCoupon()
        SdkJob.waitUntil { SdkJob.user().prizeCoupons.isNotEmpty() }
        // The user finds it among the coupons (the route individual_active_coupon:{coupon_id} carries no exchange id, which a prize coupon's detail requires).
        SdkJob.waitForText(SdkJob.navigate("common_coupon"), "ようこそクーポン")
    }
}
