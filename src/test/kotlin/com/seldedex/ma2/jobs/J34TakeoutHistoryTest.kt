package com.seldedex.ma2.jobs

import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.view.fragment.FragmentMyPage
import org.junit.Test

/** J34: from the my page's スキャン・お取り置き, the チェックイン tab lists the member's hold at its shop. */
class J34TakeoutHistoryTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        ShopJobs.tap(ShopJobs.tab<FragmentMyPage>(main, "マイページ"), "スキャン・お取り置き")
        val screen = ShopJobs.top<BaseFragmentWithTabbar>(main)
        ShopJobs.tap(screen, "チェックイン")
        ShopJobs.shown(screen, "新宿店")
    }
}
