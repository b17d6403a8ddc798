/*
 * Click listener that closes the given dialog on any click.
 */
package com.seldedex.ma2.utils

import android.app.Dialog
import android.view.View

class SizeDialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
