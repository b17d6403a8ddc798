/*
 * Shows a dialog listing check-in prizes and passes the prize the user taps to a view model shared
 * with the host activity. newInstance puts the prize list into the fragment arguments, and
 * onCreateDialog reads it back and binds it to a RecyclerView adapter. Whenever the dialog is
 * dismissed, onDismiss posts an empty fragment result under KEY_RESULT so the caller can respond.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.FragmentStampRallyCheckInPrizeBinding
import com.seldedex.ma2.stamp_rally_ui.viewmodel.NautilusStampRallyCheckInPrizeDialogViewModel
import com.seldedex.ma2.util.imaging.ImagingUtil

class NautilusStampRallyCheckInPrizeDialogFragment : DialogFragment() {


    /**
     * Scoped to the activity, so the selection outlives the dialog and the host can observe it.
     */
    private val viewModel: NautilusStampRallyCheckInPrizeDialogViewModel by activityViewModels()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val binding = FragmentStampRallyCheckInPrizeBinding.inflate(layoutInflater)

        // ヘッダー要素作成
        binding.imageButtonClose.setOnClickListener {
            dismiss()
        }
        binding.imageButtonClose.setImageResource(R.drawable.ma_stamprally_detail_stamp_prize_auto_exchanged_dialog_close_button)
        binding.textViewTitle.text = NautilusStampRallyUI.config.detailPrizeStampAutoExchangedDialogTitle

        // チェックイン賞品リストセット
        val parcelableArray = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelableArray(
                ARG_PRIZE_LIST,
                NautilusStampRallyCheckInPrize::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArray(ARG_PRIZE_LIST)
        }
        // If the key is missing, the list is empty instead of crashing, and filterIsInstance drops
        // any elements of another type.
        val prizeList = parcelableArray?.filterIsInstance<NautilusStampRallyCheckInPrize>() ?: emptyList()

        val adapter = NautilusStampRallyCheckInPrizeAdapter(
            prizeList,
            ImagingUtil.getImageLoader(context),
        ) {
            // Each item click writes the value the adapter reports into selectedPrizeId.
            viewModel.selectedPrizeId.value = it
        }
        binding.recyclerPrize.adapter = adapter
        binding.recyclerPrize.layoutManager = LinearLayoutManager(context)

        // Has no dialog buttons, so closing depends on imageButtonClose or a normal cancel.
        return AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle is empty because the result only signals that the dialog closed.
        setFragmentResult(KEY_RESULT, bundleOf())
    }

    companion object {

        private const val ARG_PRIZE_LIST = "prizeList"

        internal fun newInstance(checkInPrizeList: List<NautilusStampRallyCheckInPrize>): NautilusStampRallyCheckInPrizeDialogFragment {
            return NautilusStampRallyCheckInPrizeDialogFragment().apply {
                arguments = Bundle().apply {
                    // Bundle stores the list as a typed array, which the getter in onCreateDialog
                    // reads back.
                    putParcelableArray(ARG_PRIZE_LIST, checkInPrizeList.toTypedArray())
                }
            }
        }

        const val TAG = "NautilusStampRallyCheckInPrizeDialogFragment"
        const val KEY_RESULT = "KEY_RESULT"
    }
}
