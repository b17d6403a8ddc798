/*
 * Carries the menu fragment into the logout dialog, so its positive button can reach the
 * fragment's view models and run the logout sequence.
 */
package com.seldedex.ma2.view.fragment

import android.content.DialogInterface
import com.seldedex.ma2.view.viewmodel.BaseViewmodel

/**
 * Listener to handling click logout on dialog logout
 *
 * @property fragmentHambergerMenu: Fragment Hamberger Menu
 */
class LogoutConfirmListener(private val fragmentHambergerMenu: FragmentHambergerMenu) : DialogInterface.OnClickListener {
    /**
     * Any button runs the full logout in this order: scan records, takeout table, then the app
     * logout.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragmentHambergerMenu.mScanbarCodeViewModel.updateAllScanRecordIsRed()
        fragmentHambergerMenu.mTakeoutViewModel.deleteAllTakeoutTable()
        fragmentHambergerMenu.mViewModel.logoutApp()
        // Last step, after logoutApp is called: updateErrorReset on a newly created BaseViewmodel.
        BaseViewmodel().updateErrorReset()
    }
}
