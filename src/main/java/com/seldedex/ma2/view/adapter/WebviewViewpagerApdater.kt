/*
 * Pages a ViewPager2 through a fixed list of prebuilt fragments, returning the stored instance for
 * each position rather than creating a new one.
 */
package com.seldedex.ma2.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class WebviewViewpagerApdater(fragmentActivity: FragmentActivity,var listFragment:List<Fragment>): FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return listFragment.size
    }

    override fun createFragment(position: Int): Fragment {
       return listFragment[position]
    }
}
