/*
 * Dismisses the dialog held in a shared reference on a button click.
 */
package com.seldedex.ma2.view.fragment

import android.app.Dialog
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissRemindLoginDialogListener(private val mDialogRemindLogin: Ref.ObjectRef<Dialog>): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Does nothing while the reference still holds null.
        mDialogRemindLogin.element?.dismiss()
    }
}
