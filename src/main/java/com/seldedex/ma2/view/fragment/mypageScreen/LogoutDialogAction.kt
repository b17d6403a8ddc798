/*
 * Shows a two-button dialog on the login fragment's activity with an empty title and the
 * reset-logout message. The actions ShowLoadingAndResetPasswordAction and the no-op
 * LogoutCancelAction are passed after the logout and cancel labels.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import com.seldedex.ma2.R
import com.seldedex.ma2.utils.DialogUtils

class LogoutDialogAction(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        DialogUtils.showDialogTwoButton(
            fragment.requireActivity(),
            "",
            fragment.getString(R.string.content_dialog_error_reset_logout_password),
            fragment.getString(R.string.text_button_logout),
            fragment.getString(R.string.cancel),
            ShowLoadingAndResetPasswordAction(fragment),
            LogoutCancelAction
        )
    }
}
