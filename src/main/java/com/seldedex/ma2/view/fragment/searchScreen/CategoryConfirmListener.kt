/*
 * Applies a confirmed category selection. It rebuilds the large category codes and replaces the
 * size options with those of the chosen category, then clears the size and color filters that were
 * based on the old category.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import com.seldedex.ma2.utils.DialogUtils

internal class CategoryConfirmListener(
    private val binding: FragmentListProductFindBinding,
    private val fragment: ListProductFindFragment
) : DialogUtils.OnConfirmFilterListener {
    override fun onConfirmFilterListener(listChose: List<Int>) {
        binding.civSortTypeProductTypeSize.setTextValue("")
        // The code list is replaced rather than appended to, so codes from an earlier confirmation
        // never linger.
        fragment.paramSeachProduct.largeCategoryCode = ArrayList()
        fragment.mListCategory = listChose
        var sortValue = ""
        for (i in listChose) {
            sortValue = fragment.mListCatagotyFilter[i].second
            fragment.paramSeachProduct.largeCategoryCode!!.add(fragment.mListCatagotyFilter[i].first)
            try {
                // Each chosen position overwrites the size options with its own values as
                // (value_id, value) pairs. A null list or field throws, the exception is
                // swallowed, and the prior options stay in place.
                fragment.mListSizeFilter = fragment.mListValue[i].values?.map {
                    Pair(it.value_id!!, it.value!!)
                }!!
            } catch (_: Exception) {
            }
        }
        binding.civSortTypeProductType.setTextValue(sortValue)
        fragment.showSelectBox()
        fragment.paramSeachProduct.searchSizeCode = ArrayList()
        fragment.paramSeachProduct.searchColorCode = ArrayList()
        fragment.mListSize = emptyList()
    }

    override fun onMySizeClickListener(): List<Int>? = null
}
