/*
 * Logs two analytics tap events, then builds a tabbed BaseFragmentWithTabbar holding
 * FragmentHistoryTakeOut and FragmentScanHistory and passes it to FragmentMyPage.transFragment.
 */
package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.view.fragment.historyScreen.FragmentHistoryTakeOut
import com.seldedex.ma2.view.fragment.historyScreen.FragmentScanHistory

internal class OnResumeHistorySecond(private val fragment: FragmentMyPage) : () -> Unit {
    override fun invoke() {
        AnalyticsUtil.getInstance().logEventTapScanAndTakeOutHistoryInMemberTab()
        AnalyticsUtil.getInstance()
            .logEventTapScanTakeoutHistoryInUsefulFeatures("\u4f1a\u54e1\u8a3c\u30fb\u30af\u30fc\u30dd\u30f3")
        // Titles and fragments are added in the same order, so the checkin title sits at index 0
        // beside FragmentHistoryTakeOut and the scan title at index 1 beside FragmentScanHistory.
        val listCheckinTitle: ArrayList<String> = ArrayList()
        listCheckinTitle.add(fragment.getString(R.string.header_tab_checkin))
        listCheckinTitle.add(fragment.getString(R.string.header_tab_scan))
        val listTakeOutFragment: ArrayList<Fragment> = ArrayList()
        // Each invoke creates fresh fragment instances.
        listTakeOutFragment.add(FragmentHistoryTakeOut())
        listTakeOutFragment.add(FragmentScanHistory())
        val baseFragmentWithTabbar = BaseFragmentWithTabbar(
            listCheckinTitle, listTakeOutFragment, true,
            fragment.getString(R.string.title_header_scan_history), 1, true
        )
        fragment.transFragment(baseFragmentWithTabbar)
    }
}
