/*
 * Opens the category picker dialog when the category input is tapped. Its confirmation is wired to
 * a new CategoryConfirmListener that shares the same binding and fragment.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.view.customview.CustomInputView

internal class CategoryClickListener(
    private val binding: FragmentListProductFindBinding,
    private val fragment: ListProductFindFragment
) : CustomInputView.ClickListener {
    override fun onClickListener() {
        // No dialog opens while the gender value is empty, so a gender has to be chosen before
        // categories.
        if (binding.civSortTypeGender.getTextValue().isEmpty()) {
            return
        }

        DialogUtils.showDialogRecycleView(
            fragment.requireActivity(),
            fragment.mListCatagotyFilter,
            fragment.getString(R.string.title_filter_category),
            112,
            mlistDefault = fragment.mListCategory,
            onConfirmClickListener = CategoryConfirmListener(binding, fragment)
        )
    }
}
