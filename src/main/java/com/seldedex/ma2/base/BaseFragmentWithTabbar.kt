/*
 * Builds a tab screen. init fills the TabLayout from tabNames, backs a non-swipeable ViewPager2
 * with listFragments, and moves the pager whenever a tab is chosen. The chosen position is written
 * to currentPosition and to the shared oldPosittion, and parentFragmentManager is published in
 * mFragmentManager for the pages to use. The fragment listens on the default EventBus for badge
 * counts between init and onDestroyView, and leaving by back resets oldPosittion and pops this
 * screen.
 */
package com.seldedex.ma2.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.databinding.FragmentBaseLayoutWithTabbarBinding
import com.seldedex.ma2.utils.eventbus.EventBusBadge
import com.seldedex.ma2.utils.eventbus.TypeScan
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Shows listFragments as pages under a tab bar; tab N is titled tabNames[N] and shows
 * listFragments[N], starting on currentPosition. isHeaderTrue shows the toolbar with title and a
 * back button, isFooterTrue the main bottom navigation.
 */
class BaseFragmentWithTabbar(
    var tabNames: ArrayList<String>,
    var listFragments: ArrayList<Fragment>,
    var isHeaderTrue: Boolean,
    var title: String,
    var currentPosition: Int,
    var isFooterTrue: Boolean
) : BaseFragment<FragmentBaseLayoutWithTabbarBinding>(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Manager holding the open tab screen; its pages open their detail screens with it and pop
         * it to leave. Null while no tab screen exists.
         */
        var mFragmentManager: FragmentManager? = null

        /** Tab last selected on the open tab screen; the pages reset it to 0 when they leave. */
        var oldPosittion: Int = 0
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBaseLayoutWithTabbarBinding {
        return FragmentBaseLayoutWithTabbarBinding.inflate(inflater, container, false)
    }

    override fun init() {
        mFragmentManager = parentFragmentManager
        // Registered per view; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        if (isHeaderTrue) {
            setUpToolbar(binding.topAppBar2, title)
            addBackBarButton(binding.topAppBar2, 0)
        } else {
            binding.topAppBar2.visibility = View.GONE
        }
        // When another activity hosts this fragment, neither call is made and the navigation stays
        // as it was.
        if (isFooterTrue) {
            (activity as? MainActivity)?.showBottomNavigation()
        } else {
            (activity as? MainActivity)?.hideBottomNavigation()
        }
        // Tab N and page N only line up when tabNames and listFragments have the same size.
        for (name in tabNames) {
            binding.tlFragmentFavoriteType.addTab(binding.tlFragmentFavoriteType.newTab().setText(name))
        }
        // The pages are child fragments, so they keep their state while a detail screen replaces
        // this one and come back with it.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = listFragments.size
            override fun createFragment(position: Int): Fragment = listFragments[position]
        }
        // Pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        // currentPosition follows the selected tab, so a rebuilt view reopens the tab left last.
        binding.viewPager.setCurrentItem(currentPosition, false)
        // getTabAt gives null for a position outside the tabs, and then no tab is selected.
        binding.tlFragmentFavoriteType.getTabAt(currentPosition)?.select()
        // The listener is added after the selection above, so that setup does not run
        // onTabSelected.
        binding.tlFragmentFavoriteType.addOnTabSelectedListener(this)
    }

    /**
     * Badge counts posted by the pages: a count above 0 shows the badge of that page's tab.
     */
    @Subscribe
    fun onBadgeEvent(event: EventBusBadge) {
        // Only TAKEOUT drives the takeout badge; every other type drives the scan badge. For
        // example, a count of 2 shows the badge and 0 hides it.
        val badge = if (event.type == TypeScan.TAKEOUT) binding.imgBadgeTakeout else binding.imgBadgeScan
        badge.visibility = if (event.countBadge > 0) View.VISIBLE else View.GONE
    }

    /**
     * stackLength is ignored, and the pop runs at once, before this returns.
     */
    override fun onBackAction(stackLength: Int) {
        oldPosittion = 0
        parentFragmentManager.popBackStackImmediate()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        currentPosition = tab.position
        // oldPosittion is shared across instances, so the pages can read the last tab picked on
        // the open tab screen.
        oldPosittion = tab.position
        binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Unregisters before the view goes, so no badge event reaches a binding that is gone; this
     * pairs with the register call in init.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A closed tab screen leaves no manager for the pages to use.
        mFragmentManager = null
    }
}
