package com.seldedex.ma2.jobs

import com.seldedex.ma2.R
import com.seldedex.ma2.view.fragment.topScreen.TopFragment
import org.junit.Test

/**
 * J28: the ホーム tab's feed shows the new arrivals and ranking (TSV files) and the recommendations
 * of the mens tab; tapping レディース shows the ladies' ones.
 */
class J28HomeFeedTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        val home = ShopJobs.tab<TopFragment>(main, "ホーム")
        val lists = listOf(R.id.rv_item_arrival, R.id.rv_ranking, R.id.rv_recommend)
        lists.forEach { ShopJobs.shown(home.findViewById(it), "ウールスーツ") }
        ShopJobs.tap(home, "レディース")
        lists.forEach { ShopJobs.shown(home.findViewById(it), "レディースパンツスーツ") }
    }
}
