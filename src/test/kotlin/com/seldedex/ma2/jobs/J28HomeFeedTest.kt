package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.topScreen.FragmentHome
import org.junit.Assert.assertTrue
import org.junit.Test

/** J28: the top tab's home feed shows the new arrivals and ranking from the TSV files, with prices. */
class J28HomeFeedTest : AppJob() {
    @Test
    fun newArrivalsAndRankingAreShown() {
        val view = AppJobs.show(FragmentHome()).requireView()
        AppJobs.await { AppJobs.texts(view).count { it == "39,800円（税込）" } >= 2 }
        assertTrue(AppJobs.server.log.any { it.endsWith("/item_csv/top_newarrivals.tsv") })
    }
}
