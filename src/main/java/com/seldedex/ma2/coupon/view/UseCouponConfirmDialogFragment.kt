/*
 * Asks the user to confirm using a coupon through a cancelable two-button alert whose texts come
 * from the arguments Bundle that newInstance fills. The host sets both listener fields after
 * creating the fragment. The positive button notifies the confirm listener and then dismisses the
 * dialog. The negative button, the back press and an outside touch all pass through onCancel to
 * the cancel listener.
 */
package com.seldedex.ma2.coupon.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class UseCouponConfirmDialogFragment : DialogFragment() {

    interface OnConfirmListener {
        fun onUseCouponConfirm()
    }

    /**
     * These live only in fields, not in the Bundle, so a recreated fragment starts with both set
     * to null and the host must set them again.
     */
    internal var onCancelListener: DialogInterface.OnCancelListener? = null
    internal var onConfirmListener: OnConfirmListener? = null

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_USE_BUTTON_TEXT = "useButtonText"
        private const val ARG_CANCEL_BUTTON_TEXT = "cancelButtonText"

        fun newInstance(
            title: String, message: String, useButtonText: String, cancelButtonText: String
        ): UseCouponConfirmDialogFragment {
            return UseCouponConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_USE_BUTTON_TEXT, useButtonText)
                    putString(ARG_CANCEL_BUTTON_TEXT, cancelButtonText)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(arguments?.getString(ARG_TITLE))
            builder.setMessage(arguments?.getString(ARG_MESSAGE))
            builder.setCancelable(true)
            builder.setPositiveButton(arguments?.getString(ARG_USE_BUTTON_TEXT)) { _, _ ->
                onConfirmListener?.onUseCouponConfirm()
                // Dismissing does not call onCancel, so a confirm never also reports a cancel.
                dismiss()
            }
            builder.setNegativeButton(arguments?.getString(ARG_CANCEL_BUTTON_TEXT)) { dialog, _ ->
                this@UseCouponConfirmDialogFragment.onCancel(dialog)
            }
            builder.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }
}
