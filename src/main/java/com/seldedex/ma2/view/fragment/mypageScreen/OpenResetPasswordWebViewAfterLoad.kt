/*
 * Callback that opens the reset-password web view as a back-stack transaction on the login
 * fragment's parent manager, passing the mail field's text.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.FragmentWebviewResetPassword
import com.seldedex.ma2.view.fragment.ResetPasswordListener

class OpenResetPasswordWebViewAfterLoad(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        // The mail text is read when invoke runs, not at construction, so it holds whatever is
        // typed at that moment.
        FragmentWebviewResetPassword().newInstance(
            Constrans.URL_RESET_PASS_WORD,
            null,
            fragment.binding.tietActivityLoginMail.text.toString(),
            false
        ).apply {
            // The listener is set before the transaction, so the new fragment already has its
            // listener when it is added.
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
