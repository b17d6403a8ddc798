/*
 * Singleton no-op callback that LogoutDialogAction passes as the dialog's second action.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

object LogoutCancelAction : () -> Unit {
    override fun invoke() {
    }
}
