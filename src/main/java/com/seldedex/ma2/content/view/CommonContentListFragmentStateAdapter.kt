/*
 * Feeds a ViewPager2 one page per category, and each page is a new CommonContentListFragment built
 * from that category. The two constructors tie the adapter to either an activity host or a
 * fragment host.
 */
package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class CommonContentListFragmentStateAdapter: FragmentStateAdapter {
    private val categoryList: List<CategoryForView>
    constructor(categoryList: List<CategoryForView>, fragmentActivity: FragmentActivity): super(fragmentActivity) {
        this.categoryList = categoryList
    }

    constructor(categoryList: List<CategoryForView>, fragment: Fragment): super(fragment) {
        this.categoryList = categoryList
    }

    /**
     * The page count is read from the list on each call.
     */
    override fun getItemCount(): Int = categoryList.size

    /**
     * Positions outside 0 until the list size throw from the list lookup.
     */
    override fun createFragment(position: Int): Fragment = categoryList[position].let { category ->
        CommonContentListFragment.newInstance(category)
    }
}
