/*
 * Callback that builds a reset-password web view fragment for Constrans.URL_RESET_PASS_WORD,
 * prefilled with the login screen's current mail text. It then pushes that fragment onto the
 * parent fragment manager's back stack.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.FragmentWebviewResetPassword
import com.seldedex.ma2.view.fragment.ResetPasswordListener

class OpenResetPasswordWebView(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        FragmentWebviewResetPassword().newInstance(
            Constrans.URL_RESET_PASS_WORD,
            null,
            fragment.binding.tietActivityLoginMail.text.toString(),
            false
        ).apply {
            // The cast throws ClassCastException unless the LoginFragment instance implements
            // ResetPasswordListener.
            resetPasswordListener = fragment as ResetPasswordListener
        }
            .also {
                fragment.parentFragmentManager.beginTransaction()
                    .transFragmentWithBackStack(
                        it
                    )
            }
    }
}
