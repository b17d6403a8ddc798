/*
 * Exposes the history screen to the navigation handler contract in two ways: createFragment
 * constructs HistoryFragment directly with no factory method, and addFragmentDestination registers
 * that class in a Navigation graph under the caller's id. The parameters are ignored, and
 * createIntent always returns null.
 */
package com.seldedex.ma2.app

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.view.fragment.historyScreen.HistoryFragment

class HistoryRouteHandler : NautilusNavigation.Handler {
    override fun createFragment(parameters: Map<String, String>): Fragment {
        return HistoryFragment()
    }

    override fun addFragmentDestination(navGraphBuilder: NavGraphBuilder, destId: Int) {
        // The graph creates this destination from its class, so both paths end with a no-argument
        // HistoryFragment.
        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(
                navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                destId,
                HistoryFragment::class
            )
        )

    }

    override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
        return null
    }
}
