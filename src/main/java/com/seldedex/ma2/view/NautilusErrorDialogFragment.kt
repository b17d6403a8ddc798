/*
 * An error dialog: an AlertDialog with a title, a message and a single close button, all read from
 * the fragment's arguments. The builder functions put the three strings under the keys "title",
 * "message" and "closeButtonText", which onCreateDialog reads back. The class is open, and the
 * generic builders return the subclass type. onCreateDialog is final, so subclasses cannot change
 * how the dialog is built.
 */
package com.seldedex.ma2.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Dialog for error.
 *
 */
open class NautilusErrorDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(title: String, message: String, closeButtonText: String): NautilusErrorDialogFragment {
            return buildNautilusErrorDialogFragment(NautilusErrorDialogFragment(), title, message, closeButtonText)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no activity attached, the default Dialog from super is used; missing arguments give
        // null texts; the button only dismisses the dialog.
        return activity?.let {
            // Use the Builder class for convenient dialog construction
            AlertDialog.Builder(it)
                .apply {
                    setTitle(arguments?.getString("title"))
                    setMessage(arguments?.getString("message"))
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

/**
 * dialogFragment に onCreateDialog が読む title / message / closeButtonText の引数を設定して返す
 *
 * @return 引数を設定した dialogFragment 自身
 */
fun <T : NautilusErrorDialogFragment> buildNautilusErrorDialogFragment(
    dialogFragment: T,
    title: String,
    message: String,
    closeButtonText: String
): T = dialogFragment.apply {
    // Replaces any existing arguments; these keys must match the ones read in onCreateDialog.
    arguments = bundleOf("title" to title, "message" to message, "closeButtonText" to closeButtonText)
}

/**
 * レシーバに title / message / closeButtonText の引数を設定して返す
 */
@JvmName("buildNautilusErrorDialogFragmentOnReceiver")
fun <T : NautilusErrorDialogFragment> T.buildNautilusErrorDialogFragment(
    title: String,
    message: String,
    closeButtonText: String
): T = buildNautilusErrorDialogFragment(this, title, message, closeButtonText)
