/*
 * Loads a purchase history screen in three steps: it fetches the receipt list, fetches each listed
 * receipt's detail, and fills in that detail's items with product data from a barcode query.
 * Loaded details are kept in `list`, which is published through mListItem. getHistoryBuy and
 * filterByTime both load only the first page of receipts, and both call getListProductBuy for each
 * one. getListProductBuy skips any logNo that is already in `list`, so clearing `list` forces a
 * reload. getJanCode later refreshes one item of a loaded detail and reports its position.
 * Progress and errors go through the inherited resultCode.
 */
package com.seldedex.ma2.view.viewmodel

import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.model.rcpListItem
import com.seldedex.ma2.api.model.request.ParamGetHistoryDetail
import com.seldedex.ma2.api.model.request.ParamGetHistoryList
import com.seldedex.ma2.api.model.request.ParamSearchProductBarcode
import com.seldedex.ma2.api.model.response.ResponeGetHistoryDetail
import com.seldedex.ma2.ext.convertItemName
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.fragment.historyScreen.HistoryCartFragment
import java.net.ConnectException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HistoryBuyViewModel : BaseViewmodel() {
    /**
     * Cache of loaded details, kept in load order. A detail is added only when its barcode query
     * succeeds and at least one item matches, so an index here can differ from the receipt's index
     * in mRecptList.
     */
    var list: ArrayList<ResponeGetHistoryDetail> = ArrayList()
    var mListItem: MutableStateFlow<ArrayList<ResponeGetHistoryDetail>?> =
        MutableStateFlow(ArrayList())
    /**
     * Holds (detail index in `list`, item index) after getJanCode updates an item. It starts at
     * (-1, -1).
     */
    var mPositionUpdate: MutableStateFlow<Pair<Int, Int?>> =
        MutableStateFlow(Pair(-1, -1))
    var mLognoUpdate: MutableStateFlow<Long?> = MutableStateFlow(-1)

    var mListJob = ArrayList<Job>()
    var mRecptList: ArrayList<rcpListItem>? = null
    /**
     * Starts out null, because it copies mRecptList at construction. After each fetch it keeps the
     * unfiltered receipts that filterByTime narrows from.
     */
    var mRootRecptList = mRecptList
    var isDetailFalse = false

    fun getHistoryBuy(paramHistoryRequest: ParamGetHistoryList) {
        viewModelScope.launch {
            try {
                val (isValidToken, self) = Utils.checValidToken(apiService)
                if (!isValidToken) {
                    // Assigned through the BaseViewmodel setter so a RESET_PASSWORD also reaches
                    // errorReset, while collectors keep the same flow.
                    resultCode = resultCode.apply { value = self }
                    return@launch
                }
                resultCode.value = Resource(Status.LOADING)

                val param = paramHistoryRequest.createPart()

                val response = apiService.getHistoryList(param)

                mRecptList = response.rcptList
                mRootRecptList = mRecptList
                // If errCd is null, the !! throws a NullPointerException. The generic catch below
                // reports that as ERROR_NETWORK.
                if (isSuccessCallApi(response.errCd!!)) {
                    if (mRecptList.isNullOrEmpty()) {
                        resultCode.value = Resource(Status.SUCCESS)
                        return@launch
                    }
                    val listIndex: ArrayList<Pair<Int, ResponeGetHistoryDetail>> = ArrayList()
                    // Loads the first ten receipts when the list is longer than ITEM_PERPAGE, and
                    // otherwise every receipt. For example, three receipts give the range 0..2.
                    for (i in 0..if (mRecptList!!.size > HistoryCartFragment.ITEM_PERPAGE)
                        9 else mRecptList!!.size - 1) {
                        mRecptList!![i].let {
                            // A null result means the receipt is already cached or failed to
                            // produce a detail, so it gets no position tags.
                            val listUpd = getListProductBuy(it.logNo!!)
                            listUpd?.let {
                                listIndex.add(Pair(i, it))
                            }
                        }
                    }
                    mListItem.value = list
                    resultCode.value = Resource(Status.SUCCESS)
                    // Tags each item with its receipt index and its own index. A receipt at index
                    // 2 with three items gets (2,0), (2,1) and (2,2). Collectors see the tags on
                    // the same objects already published.
                    for (item in listIndex) {
                        var index = -1
                        item.second.itemList?.forEach {
                            index++
                            it.firstPos = item.first
                            it.secondPos = index
                        }
                    }
                    resultCode.value = Resource(Status.SUCCESS)
                    return@launch
                } else {
                    // A card-change error only broadcasts and returns, so resultCode stays at
                    // LOADING.
                    if (isChangeCard(response.errCd)) {
                        com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                        return@launch
                    }
                    isDetailFalse = false
                    resultCode.value = Resource(Status.ERROR, response.errCd, "history_buy")
                    return@launch
                }
            } catch (e: ConnectException) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                isDetailFalse = false
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Fetches one receipt's detail, then queries products by the item codes it contains. Matching
     * items are updated in place from the search results, and the detail is added to `list`.
     * Returns null without calling the API when `list` already has this logNo.
     */
    suspend fun getListProductBuy(logNo: Long): ResponeGetHistoryDetail? {
        // Already loaded: nothing to fetch
        list.firstOrNull {
            it.logNo == logNo
        }?.let {
            return null
        }
        // Clears the published list before each fetch. This way the later assignment of `list` to
        // mListItem differs from the current value and is emitted.
        mListItem.value = ArrayList()
        val param = ParamGetHistoryDetail(logNo = logNo).createPart()
        val response = apiService.getHistoryDetail(param)
        val listCode = arrayListOf<String>()
        // Items with a null or empty itemCd are left out of the barcode query, so they are never
        // enriched.
        response.itemList?.forEach {
            if (!it.itemCd.isNullOrEmpty())
                listCode.add(it.itemCd ?: "")
        }
        val mBodyMail = ParamSearchProductBarcode(
            janCode = listCode
        ).createPart()
        val res = apiService.queryProductBarcode(
            mBodyMail
        )
        // If errCode is null or not a success code, the unenriched response is still returned but
        // is not cached in `list`.
        res.errCode?.let {
            if (isSuccessCallApi(it)) {
                res.searchResults.forEach { search ->
                    response.itemList!!.forEachIndexed { index, responseGetHistoryCartDetail ->
                        if (responseGetHistoryCartDetail.itemCd == search.janCode) {
                            response.itemList!![index].janCode =
                                (search.janCode)
                            response.itemList!![index].itemCode =
                                (search.itemCode)
                            response.itemList!![index].itemName =
                                (convertItemName(search.itemName.toString()))
                            response.itemList!![index].colorCode =
                                (search.colorCode)
                            response.itemList!![index].itemColorImageFileName =
                                (search.itemColorImagePath)
                            // This guard stops the same detail from being added once for each
                            // matching item.
                            if (!list.contains(response)) list.add(response)
                        }
                    }
                }
            }
        }
        return response
    }

    /**
     * Wraps start - 1 in a Ref.IntRef, a mutable holder, and passes it with the range to
     * loadProductBuyList inside viewModelScope.
     */
    fun getListProductBuy1(start: Int, to: Int) {
        var index = start - 1
        viewModelScope.launch {
            loadProductBuyList(start, to, Ref.IntRef().apply { element = index })
        }

    }

    /**
     * Emptying `list` first makes every receipt in the filtered result be fetched again.
     */
    fun filterByTime(startTime: Long, endTime: Long) {
        var isSuccess = true
        list = arrayListOf()
        resultCode.value = Resource(Status.LOADING)
        mRecptList = try {
            // Both bounds are inclusive, so a receipt with buyYmd equal to startTime is kept. A
            // null root list or a null buyYmd throws here, which gives an empty list and then
            // SUCCESS with no rows.
            ArrayList(mRootRecptList!!.filter {
                it.buyYmd!! >= startTime && it.buyYmd!! <= endTime
            })
        } catch (e: Exception) {
            arrayListOf()
        }

        viewModelScope.launch {
            try {
            if (mRecptList.isNullOrEmpty()) {
                resultCode.value = Resource(Status.SUCCESS)
                return@launch
            }
            val listIndex: ArrayList<Pair<Int, ResponeGetHistoryDetail>> = ArrayList()
            for (i in 0..if (mRecptList!!.size > HistoryCartFragment.ITEM_PERPAGE)
                9 else mRecptList!!.size - 1) {
                mRecptList!![i].let {
                    val responeGetHistoryBuy = getListProductBuy(it.logNo!!)
                    // A failed detail sets ERROR, but the loop goes on. Clearing isSuccess stops
                    // the later SUCCESS from overwriting that ERROR.
                    if (!isSuccessCallApi(responeGetHistoryBuy?.errCd)) {
                        resultCode.value = Resource(Status.ERROR)
                        isSuccess = false
                    }
                    if (responeGetHistoryBuy != null) {
                        listIndex.add(Pair(i, responeGetHistoryBuy))
                    }
                }
            }
            mListItem.value = list
            if (isSuccess)
                resultCode.value = Resource(Status.SUCCESS)

            for (item in listIndex) {
                var index = -1
                item.second.itemList?.forEach {
                    index++
                    it.firstPos = item.first
                    it.secondPos = index
                }

            }
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Refreshes one item, list[posittion].itemList[posittionCart], from the first barcode search
     * result. If the search returns nothing, the item's name is set to empty instead. An API
     * failure or an out-of-range index only sets isDetailFalse and leaves resultCode unchanged.
     */
    fun getJanCode(
        paramSearchProductBarcode: ParamSearchProductBarcode,
        posittion: Int,
        posittionCart: Int,
    ) {
        viewModelScope.launch {
            try {
                val mBodyMail =
                    paramSearchProductBarcode.createPart()
                val response = apiService.queryProductBarcode(
                    mBodyMail
                )
                if (isSuccessCallApi(response.errCode!!)) {
                    response.searchResults.let {
                        if (it.size > 0) {
                            list[posittion]?.itemList?.get(posittionCart)?.itemColorImageFileName =
                                it[0].itemColorImagePath
                            list[posittion]?.itemList?.get(posittionCart)?.itemCode =
                                it[0].itemCode
                            list[posittion]?.itemList?.get(posittionCart)?.itemName =
                                convertItemName(it[0].itemName.toString())
                            list[posittion]?.itemList?.get(posittionCart)?.colorCode =
                                it[0].colorCode
                            // StateFlow drops a value equal to the current one, so updating the
                            // same position twice in a row is emitted only once.
                            mPositionUpdate.value = Pair(posittion, posittionCart)
                        } else {
                            list[posittion]?.itemList?.get(posittionCart)?.itemName = ""
                            mPositionUpdate.value = Pair(posittion, posittionCart)
                        }
                    }
                } else {
                    isDetailFalse = true
                }
            } catch (e: Exception) {
                isDetailFalse = true
            }
        }
    }

}
