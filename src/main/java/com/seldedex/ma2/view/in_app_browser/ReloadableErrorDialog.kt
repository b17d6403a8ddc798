/*
 * Shows an error dialog whose texts come from its fragment arguments. When the positive button is
 * pressed, it dismisses itself and posts an empty fragment result under the caller's request key.
 * newInstance stores the strings as arguments so they survive recreation. The dialog also closes
 * itself whenever the fragment pauses.
 */
package com.seldedex.ma2.view.in_app_browser

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

class ReloadableErrorDialog : DialogFragment() {

    /**
     * The negative button has a null listener, so it only closes the dialog and posts no result.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARGS_MESSAGE))
            .setNegativeButton(requireArguments().getString(ARGS_TEXT_NEGATIVE), null)
            .setPositiveButton(requireArguments().getString(ARGS_TEXT_POSITIVE)) { _, _ ->
                dismiss()
                // Listeners registered for the same key receive the empty bundle. The !! always
                // finds a key, because newInstance requires one.
                setFragmentResult(
                    requireArguments().getString(ARGS_REQUEST_KEY)!!,
                    bundleOf()
                )
            }
            .setTitle(requireArguments().getString(ARGS_TITLE))
            .create()

    override fun onPause() {
        super.onPause()
        // Dismissing on pause removes the fragment, so the dialog does not come back after the
        // host is backgrounded or recreated.
        dismiss()
    }

    companion object {
        private const val ARGS_MESSAGE = "ARGS_MESSAGE"
        private const val ARGS_REQUEST_KEY = "ARGS_REQUEST_KEY"
        private const val ARGS_TEXT_NEGATIVE = "ARGS_TEXT_NEGATIVE"
        private const val ARGS_TEXT_POSITIVE = "ARGS_TEXT_POSITIVE"
        private const val ARGS_TITLE = "ARGS_TITLE"
        internal const val TAG = "ReloadableErrorDialog"

        @JvmStatic
        fun newInstance(
            requestKey: String,
            textNegative: String,
            textPositive: String,
            message: String? = null,
            title: String? = null
        ): ReloadableErrorDialog = ReloadableErrorDialog().apply {
            arguments = bundleOf(
                ARGS_MESSAGE to message,
                ARGS_REQUEST_KEY to requestKey,
                ARGS_TEXT_NEGATIVE to textNegative,
                ARGS_TEXT_POSITIVE to textPositive,
                ARGS_TITLE to title,
            )
        }
    }
}
