package com.seldedex.ma2.jobs

import org.junit.Test

/** J21: a followed shop is listed from route "shop_favorite". */
class J21FavoriteShopsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.user().favouriteShops += 2
        SdkJob.waitForText(SdkJob.navigate("shop_favorite"), "横浜店")
    }
}
