/*
 * Callback contract with a single method that takes no arguments and returns nothing.
 */
package com.seldedex.ma2.view.fragment

interface ResetPasswordListener {
    fun onShowDialogSuccess()
}
