/*
 * Routes the my-page entry to one of two screens based on PreferenceUtils.isLogin: a logged-in
 * user gets FragmentMyPage, and anyone else gets LoginFragment. createFragment and
 * addFragmentDestination each read the flag on their own call. The graph destination therefore
 * follows the login state when the graph is built, while createFragment follows the state at the
 * moment it runs.
 */
package com.seldedex.ma2.app

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.FragmentMyPage
import com.seldedex.ma2.view.fragment.mypageScreen.LoginFragment

class MyPageRouteHandler : NautilusNavigation.Handler {
    override fun createFragment(parameters: Map<String, String>): Fragment {
        return if (PreferenceUtils.isLogin) FragmentMyPage() else LoginFragment.newInstance()
    }

    override fun addFragmentDestination(navGraphBuilder: NavGraphBuilder, destId: Int) {
        // A graph built while logged out keeps LoginFragment at this id until the graph is built
        // again.
        if (!PreferenceUtils.isLogin) {
            navGraphBuilder.destination(
                FragmentNavigatorDestinationBuilder(
                    navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                    destId,
                    LoginFragment::class
                )
            )
        } else {
            navGraphBuilder.destination(
                FragmentNavigatorDestinationBuilder(
                    navGraphBuilder.provider.getNavigator(FragmentNavigator::class.java),
                    destId,
                    FragmentMyPage::class
                )
            )
        }
    }

    override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
        return null
    }
}
