package com.seldedex.ma2.jobs

import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import org.junit.Assert.assertEquals
import org.junit.Test

/** J21: the user follows a shop with its detail's favourite checkbox and finds it in route "shop_favorite". */
class J21FavoriteShopsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val detail = SdkJob.navigate("shop_detail:2")
        SdkJob.waitForText(detail, "横浜店")
        detail.window.decorView.tap(R.id.checkbox_favorite)
        SdkJob.waitUntil { SdkJob.user().favouriteShops.contains(2) }
        assertEquals(setOf(2), SdkJob.user().favouriteShops)
        val followed = SdkJob.navigate("shop_favorite")
        SdkJob.waitForText(followed, "横浜店")
        assertEquals(false, "新宿店" in SdkJob.texts(followed))
    }
}
