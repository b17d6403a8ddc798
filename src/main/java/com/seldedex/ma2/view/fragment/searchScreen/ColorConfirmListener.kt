/*
 * Applies a confirmed color selection: it stores the chosen positions, replaces the color codes in
 * the search parameters and shows the chosen color names on the color input.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.databinding.FragmentListProductFindBinding
import com.seldedex.ma2.utils.DialogUtils

internal class ColorConfirmListener(
    private val fragment: ListProductFindFragment,
    private val binding: FragmentListProductFindBinding
) : DialogUtils.OnConfirmFilterListener {

    override fun onConfirmFilterListener(listChose: List<Int>) {
        fragment.mListColor = listChose
        val listColorParam = arrayListOf<String>()

        var listColor = ""
        var colorCode = ""

        for (i in listChose) {
            // Names are joined with "、" and nothing follows the last one, so positions [2, 5]
            // naming Red and Blue give "Red、Blue".
            listColor +=
                fragment.mListColorFilter[i].second +
                if (listChose.indexOf(i) == listChose.size - 1) "" else "、"
            colorCode +=
                fragment.mListColorFilter[i].first +
                if (listChose.indexOf(i) == listChose.size - 1) "" else "、"
            listColorParam.add(fragment.mListColorFilter[i].first)
        }

        // This replaces any earlier color codes rather than adding to them.
        fragment.paramSeachProduct.searchColorCode = listColorParam
        binding.civSortTypeProductTypeColor.setmultiLine()
        binding.civSortTypeProductTypeColor.setTextValue(listColor)
    }

    override fun onMySizeClickListener(): List<Int>? = null
}
