/*
 * Shows the check-in prizes in a non-cancelable dialog. newInstance serializes the prize list to
 * JSON with Moshi into the fragment arguments. onCreateDialog parses that list back, binds it to a
 * RecyclerView and styles the view from NautilusView colors, and onStart dims the window behind
 * it. Prize taps and the dialog's dismissal are reported to the listener, which the host must set
 * for either to be heard.
 */
package com.seldedex.ma2.stamp_ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import coil.imageLoader
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.stamp_ui.databinding.FragmentStampCardCheckInPrizeBinding
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal class NautilusCheckInPrizeDialogFragment : DialogFragment() {

    /**
     * When null, prize taps and the dismissal callback are dropped.
     */
    var listener: CheckInPrizeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var value: List<NautilusCheckInPrizeForView>? = null
        val type = Types.newParameterizedType(List::class.java, NautilusCheckInPrizeForView::class.java)
        val adapter: JsonAdapter<List<NautilusCheckInPrizeForView>?> = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(type)
        try {
            // The !! throws when the argument is absent, and that throw is caught below just like
            // a parse error.
            value = adapter.fromJson(arguments?.getString(ARG_PRIZE_LIST)!!)
        } catch (e: Exception) {
            // Missing or malformed arguments fall back to an empty prize list
        }

        // Without an attached activity, the base DialogFragment dialog is returned instead.
        return activity?.let {
            val binding = FragmentStampCardCheckInPrizeBinding.inflate(layoutInflater)

            binding.constraint.setBackgroundColor(NautilusView.color.foundation)
            binding.imageButtonClose.setOnClickListener {
                dismiss()
            }
            binding.imageButtonClose.setImageResource(R.drawable.ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_close_button)
            binding.textViewTitle.apply {
                text = NautilusStampCardUI.config.detailStampPrizeAutoExchangedDialogTitle
                setTextColor(NautilusView.color.onFoundation)
            }

            // Each tap passes the tapped prize's id on to the listener.
            binding.recyclerPrize.adapter =
                NautilusStampCheckInPrizeAdapter(value ?: listOf(), requireActivity().imageLoader) { prizeId: Int ->
                    listener?.onPrizeClick(prizeId)
                }
            binding.recyclerPrize.layoutManager = LinearLayoutManager(requireContext())

            val builder = AlertDialog.Builder(it)
            builder.setView(binding.root)
            // Back presses and outside touches do not close it, so the close button is how the
            // user leaves.
            builder.setCancelable(false)
            builder.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Dim strength comes from the overlayDeep color via NautilusColor.getDimAmount, and
            // the attributes are assigned back so the window applies the change.
            attributes?.apply {
                dimAmount = NautilusColor.getDimAmount(argb = NautilusView.color.overlayDeep)
                setAttributes(this)
            }
        }
    }

    /**
     * Any dismissal, including one from the close button, reports check-in success to the
     * listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissDialog()
    }

    private fun onDismissDialog() {
        listener?.onCheckInSucceeded()
    }

    internal interface CheckInPrizeListener {
        fun onPrizeClick(prizeId: Int)
        fun onCheckInSucceeded()
    }

    companion object {
        private const val ARG_PRIZE_LIST = "prizeList"

        /**
         * The arguments carry the list as a JSON string, so it can travel in a Bundle although the
         * data class is not Parcelable.
         */
        fun newInstance(checkInPrizeList: List<NautilusCheckInPrizeForView>) =
            NautilusCheckInPrizeDialogFragment().apply {
                val type = Types.newParameterizedType(List::class.java, NautilusCheckInPrizeForView::class.java)
                val adapter: JsonAdapter<List<NautilusCheckInPrizeForView>> = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(type)

                arguments = Bundle().apply {
                    putString(ARG_PRIZE_LIST, adapter.toJson(checkInPrizeList))
                }
            }
    }
}
