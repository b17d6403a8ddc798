package com.seldedex.ma2.jobs

import org.junit.Test

/** J15: a favourite coupon is listed from route "favorite_coupon". */
class J15FavoriteCouponsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.user().favouriteCoupons += 2
        SdkJob.waitForText(SdkJob.navigate("favorite_coupon"), "シャツ500円引き")
    }
}
