/*
 * Reacts to top-screen tab taps by logging an analytics event for the tab at position 1 and moving
 * the view pager to the tapped tab. The FragmentHome slider timer is paused during the switch and
 * restarted only for tab 0. Errors from the timer and from the web view init are swallowed.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.databinding.FragmentTopBinding
import com.seldedex.ma2.ga.AnalyticsUtil

class TopFragmentTabListener(private val binding: FragmentTopBinding, private val fragment: TopFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val isOnTabFeatureSelected = tab?.position == 1
        if (isOnTabFeatureSelected) {
            AnalyticsUtil.getInstance().logEventTapHomeFeatureTapped()
        }
        // A null tab counts as tab 0.
        val tabPosition = tab?.position ?: 0
        try {
            FragmentHome.timerSlider?.cancel()
        } catch (e: Exception) {

        }
        binding.viewPager.currentItem = tabPosition

        try {
            // This re-runs the web view fragment's init on every tab selection, not only for the
            // feature tab.
            fragment.mFragementWebview?.init()
        } catch (e: Exception) {

        }
        if (tabPosition == 0) {
            try {
                FragmentHome.timerSlider?.start()
            } catch (e: Exception) {

            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        val isOnTabFeatureSelected = tab?.position == 1
        if (isOnTabFeatureSelected) {
            AnalyticsUtil.getInstance().logEventTapHomeFeatureTapped()
        }
    }
}
