/*
 * Shows a cancelable alert with a title, a message and a single close button. All three strings
 * are read from the fragment's arguments Bundle. newInstance stores them there so they survive
 * when the fragment is recreated, and onCreateDialog reads them back each time the dialog is
 * built.
 */
package com.seldedex.ma2.coupon.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class NoticeTextDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_NOTICE_TEXT = "noticeText"
        private const val ARG_CLOSE_BUTTON_TEXT = "closeButtonText"

        fun newInstance(title: String, noticeText: String, closeButtonText: String): NoticeTextDialogFragment {
            return NoticeTextDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_NOTICE_TEXT, noticeText)
                    putString(ARG_CLOSE_BUTTON_TEXT, closeButtonText)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, this falls back to the base DialogFragment dialog, which
        // shows none of these texts.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(arguments?.getString(ARG_TITLE))
            builder.setMessage(arguments?.getString(ARG_NOTICE_TEXT))
            builder.setCancelable(true)
            // The button only dismisses the dialog; no result is reported to the host.
            builder.setPositiveButton(arguments?.getString(ARG_CLOSE_BUTTON_TEXT)) { _, _ ->
                dismiss()
            }
            builder.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }
}
