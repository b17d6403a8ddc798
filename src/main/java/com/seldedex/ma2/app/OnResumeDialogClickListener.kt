/*
 * Dialog click listener whose handler ignores the dialog and the button index and runs no code.
 */
package com.seldedex.ma2.app

import android.content.DialogInterface

class OnResumeDialogClickListener: DialogInterface.OnClickListener{
	override fun onClick(
		dialog: DialogInterface?,
		which: Int
	) {
	}

}
