package com.seldedex.ma2.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Dialog for error.
 *
 */
open class NautilusErrorDialogFragment : DialogFragment() {

    companion object {
        /**
         * onCreateDialog reads the title, message and closeButtonText arguments.
         */
        fun newInstance(title: String, message: String, closeButtonText: String): NautilusErrorDialogFragment {
            return buildNautilusErrorDialogFragment(NautilusErrorDialogFragment(), title, message, closeButtonText)
        }
    }

    /**
     * Final, so subclasses keep this layout. Without an attached activity it falls back to the
     * default dialog.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder(it)
                .apply {
                    setTitle(arguments?.getString("title"))
                    setMessage(arguments?.getString("message"))
                    // Back also dismisses it.
                    setCancelable(true)
                    setPositiveButton(arguments?.getString("closeButtonText")) { _, _ ->
                        dismiss()
                    }
                }
                // Create the AlertDialog object and return it
                .create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
