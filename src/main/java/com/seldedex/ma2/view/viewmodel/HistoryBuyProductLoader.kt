/*
 * For each receipt index from start to to inclusive, fetches that receipt's history detail by
 * logNo. Each item in the detail is stamped with the receipt's running number and its own index.
 * After the loop, the view model's list is published to mListItem and resultCode becomes SUCCESS.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail
import com.seldedex.ma2.api.model.response.ResponeGetHistoryDetail
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import kotlin.jvm.internal.Ref

internal suspend fun HistoryBuyViewModel.loadProductBuyList(start: Int, to: Int, posittionItem: Ref.IntRef) {
    (start..to).forEach { pos ->
        try {
            val listItemDetailOfOrder = ArrayList<Pair<Int, ResponeGetHistoryDetail>>()
            // The shared counter goes up before the fetch, so a receipt that fails still uses up a
            // number. With the counter at 2 and the range 0..1, the receipts get 3 and 4.
            posittionItem.element++
            val itemlog = mRecptList!![pos]
            // A null logNo throws here, and that receipt is skipped.
            val logNo = itemlog.logNo!!
            val getHisDetail = getListProductBuy(logNo)
            if (getHisDetail != null) {
                listItemDetailOfOrder.add(Pair<Int, ResponeGetHistoryDetail>(posittionItem.element, getHisDetail))
            }
            listItemDetailOfOrder.forEach {
                val itemProduct: List<ItemlistHistoryDetail>? = it.second.itemList
                itemProduct?.forEachIndexed { index, _ ->
                    itemProduct[index].firstPos = it.first
                    itemProduct[index].secondPos = index
                }
            }
        }catch (e: java.lang.Exception) {
            // a failed receipt is skipped, the loop goes on with the next one
        }
    }
    mListItem.value = list
    resultCode.value = Resource(Status.SUCCESS)
}
