/*
 * Navigates the menu fragment to login on a button click, then dismisses its reminder dialog.
 */
package com.seldedex.ma2.view.fragment

import android.content.DialogInterface
import androidx.navigation.findNavController
import com.seldedex.ma2.R

class NavigateToLoginListener(private val fragmentHambergerMenu: FragmentHambergerMenu): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Without a view, navigation is skipped, yet the dialog is still dismissed.
        fragmentHambergerMenu.view?.let { view ->
            view.findNavController().navigate(R.id.toLoginFragment)
        }
        fragmentHambergerMenu.mDialogRemindLogin?.dismiss()
    }
}
