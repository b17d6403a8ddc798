/*
 * Callable that moves to the card destination through the nav host's controller, usable wherever a
 * () -> Unit is expected.
 */
package com.seldedex.ma2.app

import androidx.navigation.fragment.NavHostFragment
import com.seldedex.ma2.R

class NavigateHomeAction(private val activity: MainActivity): () -> Unit{
    override fun invoke() {
        // Navigates only when the bottom bar isn't already on the card tab.
        if (activity.binding.homeNavigation.selectedItemId != R.id.destination_card) {
            val navHostFragment: NavHostFragment =
                activity.supportFragmentManager.findFragmentById(R.id.home_main_content_view) as NavHostFragment
            navHostFragment.run {
                navController.navigate(R.id.destination_card)
            }
        }
    }
}
