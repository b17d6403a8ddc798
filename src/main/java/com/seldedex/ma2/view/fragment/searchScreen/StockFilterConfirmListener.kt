/*
 * Applies a confirmed stock filter by storing the chosen positions and handing each chosen label
 * and its flag to setSortTypeStockData.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.utils.DialogUtils

internal class StockFilterConfirmListener(private val fragment: ListProductFindFragment) :
    DialogUtils.OnConfirmFilterListener {
    override fun onConfirmFilterListener(listChose: List<Int>) {
        fragment.mPositionStock = listChose
        for (i in listChose) {
            val filterItem = fragment.mListStockFilter[i]
            fragment.setSortTypeStockData(
                filterItem.second,
                if (filterItem.first.isEmpty()) null else filterItem.first.toBoolean()
            )
        }
    }

    override fun onMySizeClickListener(): List<Int>? = null
}
