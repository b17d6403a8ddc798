/*
 * Shows a message, given as HTML, in a dialog with a close button and a title taken from the stamp
 * card UI config, using the theme's foundation colors. newInstance stores the message in the
 * fragment's arguments. onCreateDialog reads it back from there when it inflates the layout and
 * builds the AlertDialog. onStart runs after the dialog exists and sets how far the screen behind
 * it is dimmed.
 */
package com.seldedex.ma2.stamp_ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.stamp_ui.databinding.FragmentStampCardDescriptionBinding
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor

class NautilusStampCardDescriptionDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_MESSAGE = "message"

        /**
         * The message goes into the arguments Bundle rather than a field, so it survives when the
         * system recreates the fragment.
         */
        fun newInstance(message: String): NautilusStampCardDescriptionDialogFragment {
            val fragment = NautilusStampCardDescriptionDialogFragment()
            val extras = Bundle()
            extras.putString(ARG_MESSAGE, message)
            fragment.arguments = extras
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the base dialog is returned without this layout.
        return activity?.let {
            val inflater = layoutInflater
            val binding = FragmentStampCardDescriptionBinding.inflate(inflater).apply {
                constraint.setBackgroundColor(NautilusView.color.foundation)

                // Dismissing through the fragment also removes it from the fragment manager.
                imageButtonClose.setOnClickListener { this@NautilusStampCardDescriptionDialogFragment.dismiss() }
                imageButtonClose.setImageResource(R.drawable.ma_stampcard_detail_description_dialog_close_button)

                if (NautilusStampCardUI.config.detailDescriptionDialogTitle.isNotEmpty()) {
                    textViewTitle.text = NautilusStampCardUI.config.detailDescriptionDialogTitle
                    textViewTitle.setTextColor(NautilusView.color.onFoundation)
                    textViewTitle.visibility = View.VISIBLE
                } else {
                    // INVISIBLE hides an empty title but keeps its space in the layout.
                    textViewTitle.visibility = View.INVISIBLE
                }

                // If the argument is missing, the description is set to null.
                textViewDescription.text = arguments?.getString(ARG_MESSAGE)?.let { message ->
                    HtmlCompat.fromHtml(message,
                            HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }
            // This return leaves onCreateDialog from inside the let, so the fallback after the
            // elvis is used only when activity is null.
            return AlertDialog.Builder(it).apply {
                setView(binding.root)
                setCancelable(true)
            }.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog has been created, so the dim is set here and not
        // in onCreateDialog.
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Reassigning attributes makes the window apply the changed dimAmount.
            attributes = attributes?.apply { dimAmount = NautilusColor.getDimAmount(NautilusView.color.overlayDeep) }
        }
    }
}
