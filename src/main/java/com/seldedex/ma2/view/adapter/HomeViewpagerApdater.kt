/*
 * Feeds a ViewPager2 with a fixed list of fragments, one page per entry.
 */
package com.seldedex.ma2.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class HomeViewpagerApdater(
    fragmentActivity: FragmentActivity,
    var listFragment: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return listFragment.size
    }

    /**
     * Hands back the stored instance at that position instead of creating a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return listFragment[position]
    }
}
