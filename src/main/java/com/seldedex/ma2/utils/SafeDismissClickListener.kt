/*
 * Dialog button listener that dismisses the dialog and swallows any exception the dismiss throws.
 */
package com.seldedex.ma2.utils

import android.content.DialogInterface

class SafeDismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        try {
            di?.dismiss()
        } catch (e: Exception) {
        }
    }
}
