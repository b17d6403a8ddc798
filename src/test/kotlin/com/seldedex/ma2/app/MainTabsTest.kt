package com.seldedex.ma2.app

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldedex.ma2.R
import com.seldedex.ma2.stubserver.StandInServer
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment
import com.seldedex.ma2.view.fragment.historyScreen.HistoryFragment
import com.seldedex.ma2.view.fragment.mypageScreen.LoginFragment
import com.seldedex.ma2.view.fragment.notifocationScreen.CommonContentListPagerFragment
import com.seldedex.ma2.view.fragment.searchScreen.FindFragmment
import com.seldedex.ma2.view.fragment.topScreen.TopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J3: MainActivity's bottom tabs (app_tab_bar_item_1..5 in moduleapps.json, routed through
 * NautilusNavigation and the app's route handlers) open their fragments; logged out, the my-page
 * tab opens LoginFragment. Screens opened over a tab (the home tab's icons, the login screen's
 * forgotten-password page) close on Back, leaving their tab, and on a tab tap.
 */
@RunWith(AppTestRunner::class)
class MainTabsTest {

    @Test
    fun bottomTabsOpenTheirFragments() {
        val server = StandInServer.start()
        try {
            // launchThroughOnboarding gives the onboarding step names and the MainActivity intent;
            // only the intent (second) is used, and the cast is needed because start returns a
            // plain Activity.
            val main = StartUpDriver.start(StartUpDriver.launchThroughOnboarding(RuntimeEnvironment.getApplication()).second) as MainActivity
            val tabs = main.findViewById<BottomNavigationView>(R.id.home_navigation)
            // The home tab's bell opens the notices over the tabs and Back closes them; the cart icon's
            // page is still open when the first tab is tapped.
            main.findViewById<View>(R.id.ll_notification).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The notices screen replaces the container's own fragment rather than sitting inside
            // the NavHostFragment, so the container itself is checked.
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_main_content_view) is CommonContentListPagerFragment)
            // There is no idle between this Back and the assertion below, so the NavHostFragment
            // must be back in the container as soon as onBackPressed returns.
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_main_content_view) is NavHostFragment)
            // On the my-page tab (logged out: the login screen) the forgotten-password page opens over the
            // tab; Back closes it and the tab stays, and a later tab tap still switches.
            tabs.selectedItemId = tabs.menu.getItem(4).itemId
            shadowOf(Looper.getMainLooper()).idle()
            main.findViewById<View>(R.id.tv_activity_login_forgot_password).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The forgotten-password page is a FragmentWebview that takes the host's place in the
            // container.
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_main_content_view) is FragmentWebview)
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // The cast fails with ClassCastException unless Back has put the NavHostFragment back
            // in the container.
            val host = main.supportFragmentManager.findFragmentById(R.id.home_main_content_view) as NavHostFragment
            assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginFragment)
            // Back must leave the tab selection alone: the fifth item is still the selected one.
            assertEquals(tabs.menu.getItem(4).itemId, tabs.selectedItemId)
            tabs.selectedItemId = tabs.menu.getItem(0).itemId
            shadowOf(Looper.getMainLooper()).idle()
            // The cart page is left open here, so the loop below shows that a tab tap closes it.
            main.findViewById<View>(R.id.ll_cart).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_main_content_view) is AppCartWebViewFragment)
            // Taps every tab in menu order, starting with the first while the cart page is open.
            // For each tab it records the title and the class of the fragment the host shows. On
            // the first pass, the cast to NavHostFragment is what proves the tap closed the cart
            // page.
            val shown = (0 until tabs.menu.size()).map { i ->
                tabs.selectedItemId = tabs.menu.getItem(i).itemId
                shadowOf(Looper.getMainLooper()).idle()
                val host = main.supportFragmentManager.findFragmentById(R.id.home_main_content_view) as NavHostFragment
                // primaryNavigationFragment is forced non-null, so a tab that sets none ends the
                // run with a NullPointerException.
                tabs.menu.getItem(i).title.toString() to host.childFragmentManager.primaryNavigationFragment!!.javaClass
            }
            // Titles are compared as the menu shows them, paired in menu order with fragment
            // classes; a reordered menu or a wrong route fails here.
            assertEquals(
                listOf("ホーム" to TopFragment::class.java, "さがす" to FindFragmment::class.java,
                    "お気に入り" to FavoritFragment::class.java, "履歴" to HistoryFragment::class.java,
                    "マイページ" to LoginFragment::class.java),
                shown)
        } finally {
            server.stop()
        }
    }
}
