/*
 * Exposes the search screen to the navigation handler contract in two ways: createFragment returns
 * a new FindFragmment from its factory method, and addFragmentDestination registers that class in
 * a Navigation graph under the caller's id. The parameters are unused, and createIntent always
 * returns null.
 */
package com.seldedex.ma2.app

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.view.fragment.searchScreen.FindFragmment

class FindRouteHandler : NautilusNavigation.Handler {
    /**
     * The declared return type is nullable, but this body never returns null.
     */
    override fun createFragment(parameters: Map<String, String>): Fragment? {
        return FindFragmment.newInstance()
    }

    override fun addFragmentDestination(navGraphBuilder: NavGraphBuilder, destId: Int) {
        navGraphBuilder.destination(
            FragmentNavigatorDestinationBuilder(
                navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                destId,
                FindFragmment::class
            )
        )

    }

    override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
        return null
    }
}
