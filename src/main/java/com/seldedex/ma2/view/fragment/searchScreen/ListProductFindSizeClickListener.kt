/*
 * Handles clicks on a custom input view by refreshing the fragment's size filter list and showing
 * it in a dialog whose confirmation is passed to SizeConfirmListener.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.view.customview.CustomInputView

internal class ListProductFindSizeClickListener(
    private val binding: FragmentListProductFindBinding,
    private val fragment: ListProductFindFragment
) : CustomInputView.ClickListener {
    override fun onClickListener() {
        // The size filter is only offered once a product type has been chosen
        if (binding.civSortTypeProductType.getTextValue().isEmpty()) return
        // Runs before the dialog is built, so the dialog receives mListSizeFilter as this call
        // leaves it.
        fragment.initListSizeFilter()
        DialogUtils.showDialogRecycleView(
            fragment.requireActivity(),
            fragment.mListSizeFilter,
            fragment.getString(R.string.title_filter_size),
            113,
            fragment.mListSize,
            onConfirmClickListener = SizeConfirmListener(fragment, binding)
        )
    }
}
