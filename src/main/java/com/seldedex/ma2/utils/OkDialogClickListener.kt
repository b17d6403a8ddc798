/*
 * Ties a click handler to a dialog so that one click both closes the dialog and runs the caller's
 * action.
 */
package com.seldedex.ma2.utils

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog, then runs the caller's callback.
 */
class OkDialogClickListener(private val dialog: Dialog, private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        onClick()
    }
}
