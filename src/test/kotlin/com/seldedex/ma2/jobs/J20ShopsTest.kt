package com.seldedex.ma2.jobs

import org.junit.Test

/** J20: the shop search screen (route "shop_search") and a shop's detail (route "shop_detail:1"). */
class J20ShopsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        // The search screen (its map needs Google Play services, which Robolectric lacks).
        val search = SdkJob.navigate("shop_search")
        SdkJob.waitForText(search, "リストを表示")
        // A shop's detail: the shop is fetched; its items are drawn only once the (empty, wrap_content)
        // container of the layout has a height, which never happens with the written layout.
        SdkJob.waitForText(SdkJob.navigate("shop_detail:1"), "店舗情報")
        SdkJob.waitUntil { SdkJob.server.log.any { it.endsWith("/get_shop_detail") } }
    }
}
