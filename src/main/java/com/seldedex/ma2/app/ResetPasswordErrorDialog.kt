/*
 * Callable that shows a two-button dialog: the first button runs the activity's password reset
 * flow, and the second returns to the card tab.
 */
package com.seldedex.ma2.app

import androidx.navigation.fragment.NavHostFragment
import com.seldedex.ma2.R
import com.seldedex.ma2.utils.DialogUtils

class ResetPasswordErrorDialog(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        DialogUtils.showDialogTwoButton(
            activity,
            "",
            activity.getString(R.string.content_dialog_error_reset_logout_password),
            activity.getString(R.string.text_button_logout),
            activity.getString(R.string.text_button_go_to_card),
            {
                // The first-web-view flag and the loading indicator are both set before
                // resetPassword is called.
                activity.isFirstWebView = true
                activity.showLoading()
                activity.resetPassword()

            },
            {
                // Uses the same guard as NavigateHomeAction, so navigation happens only when the
                // card tab isn't already selected.
                if (activity.binding.homeNavigation.selectedItemId != R.id.destination_card) {
                    val navHostFragment: NavHostFragment =
                        activity.supportFragmentManager.findFragmentById(R.id.home_main_content_view) as NavHostFragment
                    navHostFragment.run {
                        navController.navigate(R.id.destination_card)
                    }
                }
            },
        )
    }
}
