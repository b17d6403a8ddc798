/*
 * Logs in and opens the 履歴 tab, then waits for each expected text to be scrolled onto the screen.
 * Next it switches the period through the drop-down and opens the help tooltip, checking the
 * empty-year message and the tooltip's text.
 */
package com.seldedex.ma2.jobs

import android.view.WindowManagerGlobal
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.view.fragment.historyScreen.HistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/**
 * J33: a member's 履歴 tab, under its 購入履歴 tab, lists the receipts the card server holds: the
 * shop and the item bought (its name from the JAN code); a year with no purchases says so; the help
 * icon shows a tooltip saying what the list is.
 */
class J33PurchaseHistoryTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        val history = ShopJobs.tab<HistoryFragment>(main, "履歴")
        ShopJobs.shown(history, "購入履歴")
        ShopJobs.shown(history, "店舗: 新宿店")
        ShopJobs.shown(history, "ウールスーツ")

        history.tap(R.id.ll_sort_type) // the period list drops down in a window of its own
        // Two years before the current year on the device clock; the assertion below expects the
        // stub card server to hold no purchases for that year.
        val year = "${Calendar.getInstance().get(Calendar.YEAR) - 2}年"
        // The drop-down is searched for among all windows WindowManagerGlobal holds, taking the
        // newest one that lists the year text, because it is not in the fragment's view tree.
        AppJobs.await { WindowManagerGlobal.getInstance().windowViews.lastOrNull { year in AppJobs.texts(it) } }.tapText(year)
        ShopJobs.shown(history, "購入履歴はありません。")

        history.tap(R.id.iv_fragment_list_help)
        assertEquals(listOf("会員カードでのお買い物の履歴です。期間を選んで表示できます。"), AppJobs.dialogWith("お買い物の履歴"))
    }
}
