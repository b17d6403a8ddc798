/*
 * Applies a confirmed price filter: it stores the chosen positions and passes each chosen label to
 * the fragment, together with its id split into parts.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.utils.DialogUtils

internal class PriceFilterConfirmListener(private val fragment: ListProductFindFragment) :
    DialogUtils.OnConfirmFilterListener {
    override fun onConfirmFilterListener(listChose: List<Int>) {
        fragment.mPositionPriceFilter = listChose
        for (i in listChose) {
            val filterItemId = fragment.mListPriceFilter[i].first
            val found =
                if (filterItemId.isNotEmpty()) {
                    // An id such as "1000|5000" becomes ["1000", "5000"], while an empty id passes
                    // null instead of an empty list.
                    val values = filterItemId.split("|").toList()
                    ArrayList(values)
                } else {
                    null
                }
            fragment.setSortTypePriceData(fragment.mListPriceFilter[i].second, found)
        }
    }

    override fun onMySizeClickListener(): List<Int>? = null
}
