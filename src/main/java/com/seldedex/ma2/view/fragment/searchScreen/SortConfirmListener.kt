/*
 * Applies a confirmed sort choice by storing the chosen positions and passing each chosen entry to
 * setDisplayOrderData, with the pair's second value given first.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import com.seldedex.ma2.utils.DialogUtils

internal class SortConfirmListener(private val fragment: ListProductFindFragment) :
    DialogUtils.OnConfirmFilterListener {
    override fun onConfirmFilterListener(listChose: List<Int>) {
        fragment.mPosittionSort = listChose
        for (i in listChose) {
            fragment.setDisplayOrderData(
                fragment.mListSort[i].second,
                fragment.mListSort[i].first
            )
        }
    }

    override fun onMySizeClickListener(): List<Int>? = null
}
