/*
 * Inflates a container layout and, once its view exists, looks up which destination the activity's
 * main NavHostFragment is showing. It maps that destination to a tab number, reads the screen
 * configured for that tab from NautilusConfig, and navigates to it inside this fragment's
 * container view.
 */
package com.seldedex.ma2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.seldedex.ma2.R
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.config.NautilusConfig

class InAppBrowserContainerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_in_app_browser_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast has no null check, so the activity must host a NavHostFragment under
        // home_main_content_view before this view is created.
        val currentFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.home_main_content_view) as NavHostFragment
        val currentNavController = currentFragment.navController.currentDestination

        // Only the six tab-bar destinations map to a number; any other destination, or none, gives
        // null.
        val currentTabBarItemNumber = when(currentNavController?.id) {
            R.id.appNavigatorTabBarItem1Fragment -> 1
            R.id.appNavigatorTabBarItem2Fragment -> 2
            R.id.appNavigatorTabBarItem3Fragment -> 3
            R.id.appNavigatorTabBarItem4Fragment -> 4
            R.id.appNavigatorTabBarItem5Fragment -> 5
            R.id.appNavigatorTabBarItem6Fragment -> 6
            else -> null
        }
        val screenName = currentTabBarItemNumber?.let {
            // For tab 3 the key read is app_tab_bar_item_3_screen.
            NautilusConfig.getValueForKey("app_tab_bar_item_${currentTabBarItemNumber}_screen", "").stringValue
        }
        // A null result (no tab) or an empty name skips navigation.
        if (!screenName.isNullOrEmpty()) {
            NautilusNavigation.navigate(screenName, R.id.container_in_app_browser)
        }
    }

}
