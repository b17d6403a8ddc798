package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.historyScreen.HistoryFragment
import org.junit.Test

/** J33: a member's 履歴 tab lists the receipts the card server holds: the shop and the item bought (its name from the JAN code). */
class J33PurchaseHistoryTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        val history = ShopJobs.tab<HistoryFragment>(main, "履歴")
        ShopJobs.shown(history, "店舗: 新宿店")
        ShopJobs.shown(history, "ウールスーツ")
    }
}
