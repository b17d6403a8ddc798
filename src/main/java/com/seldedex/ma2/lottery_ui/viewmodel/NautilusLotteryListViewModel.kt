/*
 * Keeps an in-memory list of lotteries: fetchLotteryList refills it wholesale, and updateLottery
 * refreshes a single entry in place. Both map API Lottery objects to LotteryForView. The UI is
 * signalled through LiveData: notifyListUpdate for a full redraw, notifyItemUpdate for one changed
 * entry, and requestResult for the outcome, which is always tagged GET_LOTTERY_LIST. Every failure
 * path goes through executeFailure, which empties the list, so after any failure the list is
 * empty.
 */
package com.seldedex.ma2.lottery_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery.LotteryApiError
import com.seldedex.ma2.lottery.NautilusLottery
import com.seldedex.ma2.lottery_ui.view.LotteryForView
import com.seldedex.ma2.lottery_ui.view.LotteryRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

class NautilusLotteryListViewModel : ViewModel() {
    /**
     * Set true only by fetchLotteryList. updateLottery never sets it true, so a single-entry
     * refresh shows no loading state, although a failure still posts false.
     */
    val loading = MutableLiveData<Boolean>()
    private val _lotteryList = mutableListOf<LotteryForView>()
    /**
     * Read-only view of the same backing list, so readers see later clears and replacements
     * without getting a new reference.
     */
    val lotteryList: List<LotteryForView>
        get() = _lotteryList
    val requestResult = MutableLiveData<RequestResult?>(null)

    /**
     * Carries the entry that was replaced. The new entry sits in lotteryList at the same position.
     */
    val notifyItemUpdate = MutableLiveData<LotteryForView>()
    /**
     * Only ever posted as true, so the emission itself is the signal and its value carries nothing
     * more.
     */
    val notifyListUpdate = MutableLiveData<Boolean>()

    fun fetchLotteryList(lotteryId: Int? = null, ignoreMissed: Boolean? = null) {
        loading.postValue(true)
        requestResult.postValue(null)

        try {
            NautilusLottery.getLotteryList(lotteryId, ignoreMissed, object : NautilusLottery.LotteryListResponseListener {
                override fun onApiProcessFailure(error: LotteryApiError) {
                    Plank.de("fetchLotteryList failed")
                    executeFailure()
                }

                override fun onSuccess(result: List<Lottery>) {
                    // The list is cleared and refilled in place, in the order of the API result,
                    // before notifyListUpdate is posted, so readers of lotteryList see the new
                    // contents.
                    _lotteryList.run {
                        clear()

                        val list = result.map {
                            LotteryForView(
                                lotteryId = it.lotteryId,
                                lotteryTitle = it.lotteryTitle,
                                alias = it.alias,
                                imagePath = it.imagePath,
                                imageAspectRatio = it.imageAspectRatio,
                                publishStartDatetime = it.publishStartDatetime.dateTimeString,
                                publishEndDatetime = it.publishEndDatetime?.dateTimeString,
                                lotteryType = it.lotteryType,
                                isRepeat = it.isRepeat,
                                isCompleted = it.isCompleted
                            )
                        }
                        addAll(list)
                    }

                    notifyListUpdate.postValue(true)
                    loading.postValue(false)
                    requestResult.postValue(RequestResult(LotteryRequestType.GET_LOTTERY_LIST.typeValue, ResultStatus.SUCCEEDED))
                }

                override fun onFailure(exception: Exception) {
                    Plank.de(exception, "fetchLotteryList failed")
                    executeFailure(exception = exception)
                }
            })
        } catch (e: Exception) {
            executeFailure(exception = e)
        }
    }

    /**
     * Returns without posting anything when lotteryId is not already in the list, so it only
     * refreshes entries that an earlier fetchLotteryList loaded.
     */
    fun updateLottery(lotteryId: Int, ignoreMissed: Boolean? = null) {
        val targetLottery = _lotteryList.find { it.lotteryId == lotteryId }

        targetLottery?.let { target ->
            requestResult.postValue(null)

            try {
                NautilusLottery.getLotteryList(lotteryId, ignoreMissed, object : NautilusLottery.LotteryListResponseListener {
                    override fun onApiProcessFailure(error: LotteryApiError) {
                        Plank.de("updateLottery failed")
                        executeFailure()
                    }

                    override fun onSuccess(result: List<Lottery>) {
                        // Exactly one lottery is expected for a single id. An empty result or a
                        // result with two entries counts as a failure, and that failure empties
                        // the whole list.
                        if (result.isEmpty() || result.size > 1) {
                            Plank.de("updateLottery result illegal")
                            executeFailure()
                        } else {
                            val forView = result.first().let {
                                LotteryForView(
                                    lotteryId = it.lotteryId,
                                    lotteryTitle = it.lotteryTitle,
                                    alias = it.alias,
                                    imagePath = it.imagePath,
                                    imageAspectRatio = it.imageAspectRatio,
                                    publishStartDatetime = it.publishStartDatetime.dateTimeString,
                                    publishEndDatetime = it.publishEndDatetime?.dateTimeString,
                                    lotteryType = it.lotteryType,
                                    isRepeat = it.isRepeat,
                                    isCompleted = it.isCompleted
                                )
                            }
                            // Replacing by lotteryId keeps the entry's position, and this path
                            // sends no notifyListUpdate.
                            replaceLottery(forView)
                            requestResult.postValue(RequestResult(LotteryRequestType.GET_LOTTERY_LIST.typeValue, ResultStatus.SUCCEEDED))
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        Plank.de(exception, "updateLottery failed")
                        executeFailure(exception = exception)
                    }
                })
            } catch (e: Exception) {
                executeFailure(exception = e)
            }
        } ?: run {
            Plank.dd("updateLottery target not exist")
            return
        }
    }

    /**
     * Finds the entry with the same lotteryId, overwrites it at its index and posts the old entry.
     * For example, with ids [4, 9, 12] and a new entry for 9, index 1 is overwritten. If the id is
     * no longer in the list, nothing happens.
     */
    private fun replaceLottery(newLottery: LotteryForView) = run {
        val targetLottery = _lotteryList.withIndex().find { it.value.lotteryId == newLottery.lotteryId }

        targetLottery?.let {
            val newLotteryPosition = it.index
            val oldLottery = it.value

            _lotteryList[newLotteryPosition] = newLottery
            notifyItemUpdate.postValue(oldLottery)
        }
    }

    /**
     * Shared by the fetch and update failure paths. It drops all cached entries, asks for a full
     * redraw, ends loading and posts a FAILED GET_LOTTERY_LIST result with the exception, if there
     * is one.
     */
    private fun executeFailure(exception: Exception? = null) = run {
        _lotteryList.clear()
        notifyListUpdate.postValue(true)
        loading.postValue(false)
        requestResult.postValue(RequestResult(LotteryRequestType.GET_LOTTERY_LIST.typeValue, ResultStatus.FAILED, throwable = exception))
    }
}
