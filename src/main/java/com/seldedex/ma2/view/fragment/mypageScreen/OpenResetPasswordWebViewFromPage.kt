/*
 * Builds the reset-password web view fragment from Constrans.URL_RESET_PASS_WORD and the mail
 * field. It attaches the login fragment as its listener and adds it with back-stack support.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.FragmentWebviewResetPassword
import com.seldedex.ma2.view.fragment.ResetPasswordListener

/**
 * Opens the reset password web view with the entered mail address.
 */
class OpenResetPasswordWebViewFromPage(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        FragmentWebviewResetPassword().newInstance(
            Constrans.URL_RESET_PASS_WORD,
            null,
            fragment.binding.tietActivityLoginMail.text.toString(),
            false
        ).apply {
            // The hard cast fails at runtime if the fragment does not implement
            // ResetPasswordListener.
            resetPasswordListener = fragment as ResetPasswordListener
        }
            .also {
                // Uses the parent manager, so the web view sits beside the login fragment and back
                // navigation returns to it.
                fragment.parentFragmentManager.beginTransaction()
                    .transFragmentWithBackStack(
                        it
                    )
            }
    }
}
