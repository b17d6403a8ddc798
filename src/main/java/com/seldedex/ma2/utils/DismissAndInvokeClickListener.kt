/*
 * Dialog button listener that closes the dialog first, then runs the given callback.
 */
package com.seldedex.ma2.utils

import android.content.DialogInterface

class DismissAndInvokeClickListener(private val onClick: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di?.dismiss()
        onClick()
    }
}
