/*
 * Runs the login fragment's showLoading and then its resetPassword, in that order.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

class ShowLoadingAndResetPasswordAction(private val fragment: LoginFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoading()
        fragment.resetPassword()
    }
}
