package com.seldedex.ma2.jobs

import org.junit.Test
import org.junit.runner.RunWith
import com.seldedex.ma2.app.AppTestRunner

/** J21: a followed shop is listed from route "shop_favorite". */
@RunWith(AppTestRunner::class)
class J21FavoriteShopsTest {
    @Test
    fun run() {
        SdkJob.start()
        SdkJob.user().favouriteShops += 2
        SdkJob.waitForText(SdkJob.navigate("shop_favorite"), "横浜店")
    }
}
