package com.seldedex.ma2.jobs

import org.junit.Test
import org.junit.runner.RunWith
import com.seldedex.ma2.app.AppTestRunner

/** J15: a favourite coupon is listed from route "favorite_coupon". */
@RunWith(AppTestRunner::class)
class J15FavoriteCouponsTest {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.user().favouriteCoupons += 2
        SdkJob.waitForText(SdkJob.navigate("favorite_coupon"), "シャツ500円引き")
    }
}
