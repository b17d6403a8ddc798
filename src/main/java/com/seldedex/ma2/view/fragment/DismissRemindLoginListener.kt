package com.seldedex.ma2.view.fragment

import android.content.DialogInterface

/**
 * Listener to handling cancel (close dialog)
 *
 * @property fragmentHambergerMenu: Fragment Hamberger Menu
 */
class DismissRemindLoginListener(private val fragmentHambergerMenu: FragmentHambergerMenu) : DialogInterface.OnClickListener {
    /**
     * Ignores the pressed button; dismissing does nothing when no reminder dialog is set.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragmentHambergerMenu.mDialogRemindLogin?.dismiss()
    }
}
