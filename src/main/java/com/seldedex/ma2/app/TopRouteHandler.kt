/*
 * Exposes the top screen to the navigation handler contract in two ways: createFragment returns a
 * new TopFragment from its factory method, and addFragmentDestination registers that class in a
 * Navigation graph under the caller's id. The parameters are unused, and no Intent is produced.
 */
package com.seldedex.ma2.app

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.view.fragment.topScreen.TopFragment

class TopRouteHandler : NautilusNavigation.Handler {
    /**
     * The declared return type is nullable, but this always returns an instance.
     */
    override fun createFragment(parameters: Map<String, String>): Fragment? {
        return TopFragment.newInstance()
    }

    override fun addFragmentDestination(navGraphBuilder: NavGraphBuilder, destId: Int) {
        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(
                navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                destId,
                TopFragment::class
            )
        )

    }

    override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
        return null
    }
}
