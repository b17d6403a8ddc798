/*
 * Holds the state for one stamp card's detail screen and drives three SDK calls on it: loading the
 * card, checking in with a QR code, and exchanging a prize. fetchStampCard has to succeed first,
 * because checkIn reads the card id from stampCard and returns without doing anything while
 * stampCard is unset. The outcomes of loading and check-in are posted to requestResult, tagged
 * with a NautilusStampCardRequestType value. Loading is switched on only by fetchStampCard, and
 * that call and check-in failures clear it. Prize data is kept apart: check-in prizes go to
 * checkInPrizeInfo and exchange outcomes go to exchangedPrizeInfo.
 */
package com.seldedex.ma2.stamp_ui.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldedex.ma2.stamp.CheckInResultInfo
import com.seldedex.ma2.stamp.ExchangePrizeRequestInfo
import com.seldedex.ma2.stamp.ExchangePrizeRequestTargetPrize
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampApiError
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp.StampPrizeType
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import kotlin.Pair

/**
 * NautilusStampCardDetailFragment用のViewModelクラス.
 *
 * @constructor Create empty Nautilus stamp card detail view model
 */
class NautilusStampCardDetailViewModel : ViewModel() {

    /**
     * 表示したいスタンプカードの情報.
     */
    internal val stampCard: MutableLiveData<StampCard> = MutableLiveData()

    /**
     * API通信時のロード中、ロード完了を保持.
     */
    internal val loading = MutableLiveData(false)

    /**
     * APIコールした際の結果.
     */
    internal val requestResult = MutableLiveData<RequestResult?>(null)

    /**
     * チェックイン時にNautilusStampCardUi.checkInで取得した景品の情報.
     */
    internal val checkInPrizeInfo: MutableLiveData<Pair<Boolean, List<StampPrizeExchangeResult>?>?> =
        MutableLiveData(null)

    /**
     * 景品交換の結果.
     */
    internal val exchangedPrizeInfo: MutableLiveData<Result<StampPrizeExchangeResult>?> =
        MutableLiveData(null)

    /**
     * NautilusStamp.getStampCardList() 発行.
     */
    internal fun fetchStampCard(stampCardId: Int) {
        // Loading is marked before the call, and every path of this call clears it again: the
        // success branch does so directly and every failure path does so through executeFailure.
        loading.postValue(true)
        // Posting null first removes the previous outcome, so the old result is not left in place
        // while this fetch runs.
        requestResult.postValue(null)
        try {
            NautilusStamp.getStampCardList(listOf(stampCardId), object : NautilusStamp.StampCardListResponseListener {
                override fun onSuccess(result: List<StampCard>) {
                    // An empty list means no card matched the requested id. This is reported as a
                    // failure with NautilusStampCardDetailDataEmptyException, so stampCard is not
                    // left silently unset.
                    if (result.isEmpty()) {
                        executeFailure(NautilusStampCardRequestType.GET_STAMP_CARD_LIST, NautilusStampCardDetailDataEmptyException())
                    } else {
                        // Only one id was requested, so the first element is taken as the card and
                        // any further elements are ignored.
                        stampCard.postValue(result.first())
                        requestResult.postValue(RequestResult(NautilusStampCardRequestType.GET_STAMP_CARD_LIST.typeValue, ResultStatus.SUCCEEDED))
                        loading.postValue(false)
                    }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    executeFailure(NautilusStampCardRequestType.GET_STAMP_CARD_LIST, error)
                }

                override fun onFailure(exception: Exception) {
                    // The exception is not passed on here, so this FAILED result carries a null
                    // message and a null cause.
                    executeFailure(NautilusStampCardRequestType.GET_STAMP_CARD_LIST, null)
                }
            })
        } catch (e: Exception) {
            // This catches exceptions thrown synchronously by the call itself. They are reported
            // with the exception as the cause.
            executeFailure(NautilusStampCardRequestType.GET_STAMP_CARD_LIST, e)
        }
    }

    /*
     * NautilusStampCardUi.checkIn()発行.
     **/
    internal fun checkIn(qrCode: String, location: Location?) {
        // With no card loaded, check-in returns before any call and posts nothing. Note that
        // check-in never sets loading to true.
        val stampCardId = stampCard.value?.stampCardId ?: return
        try {
            NautilusStampCardUI.checkIn(
                stampCardId,
                qrCode,
                location,
                object : NautilusStamp.CheckInStampResponseListener {
                    override fun onSuccess(result: List<CheckInResultInfo>) {
                        val checkInInfo = result?.firstOrNull()
                        // An empty result list counts as a failed check-in and is reported with
                        // NautilusStampCardCheckInIntervalFailedException.
                        if (checkInInfo == null) {
                            executeFailure(
                                NautilusStampCardRequestType.CHECK_IN,
                                NautilusStampCardCheckInIntervalFailedException()
                            )
                        } else {
                            // This uses value rather than postValue, and LiveData allows value
                            // only on the main thread, so this line depends on the callback
                            // running there. The true flag travels with the prize list, which may
                            // be null.
                            checkInPrizeInfo.value = Pair(true, checkInInfo.prizeList)
                            requestResult.postValue(RequestResult(NautilusStampCardRequestType.CHECK_IN.typeValue, ResultStatus.SUCCEEDED))
                        }
                    }

                    override fun onApiProcessFailure(error: StampApiError) {
                        executeFailure(NautilusStampCardRequestType.CHECK_IN, error)
                    }

                    override fun onFailure(exception: Exception) {
                        executeFailure(NautilusStampCardRequestType.CHECK_IN, null)
                    }
                }
            )
        } catch (e: Exception) {
            executeFailure(NautilusStampCardRequestType.CHECK_IN, e)
        }
    }

    /**
     * NautilusStamp.exchangePrize() 発行.
     */
    internal fun exchangePrize(stampCard: StampCard, prizeId: Int, prizeType: StampPrizeType) {
        // The request holds one entry with one target prize, so each call exchanges a single prize
        // identified by both prizeId and prizeType.
        val exchangeInfoList = listOf(
            ExchangePrizeRequestInfo(listOf(ExchangePrizeRequestTargetPrize(prizeId, prizeType)))
        )
        // Unlike the other two calls, this one neither changes loading nor posts requestResult.
        // Every outcome goes to exchangedPrizeInfo as a Result.
        NautilusStamp.exchangePrize(
            stampCard,
            exchangeInfoList,
            object : NautilusStamp.ExchangePrizeResponseListener {
                override fun onSuccess(result: List<StampPrizeExchangeResult>) {
                    exchangedPrizeInfo.value = kotlin.runCatching {
                        // runCatching turns a missing match into a failed Result. For example,
                        // asking for prizeId 7 when the results hold only ids 3 and 5 makes first
                        // throw NoSuchElementException, which is captured.
                        result!!.first { it.prizeId == prizeId }
                    }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    // The API error is wrapped in a RuntimeException that carries only its
                    // errorMessage, so observers always receive a Throwable.
                    exchangedPrizeInfo.value = Result.failure(RuntimeException(error.errorMessage))
                }

                override fun onFailure(exception: Exception) {
                    exchangedPrizeInfo.value = Result.failure(exception)
                }
            }
        )
    }

    /**
     * This overload handles API-side errors. The message comes from StampApiError and the cause
     * slot is null.
     */
    private fun executeFailure(type: NautilusStampCardRequestType, info: StampApiError) {
        loading.postValue(false)
        requestResult.postValue(RequestResult(type.typeValue, ResultStatus.FAILED, info.errorMessage, null))
    }

    /**
     * This overload handles thrown or constructed exceptions. A null cause gives a FAILED result
     * with neither a message nor a cause.
     */
    private fun executeFailure(type: NautilusStampCardRequestType, cause: Exception?) {
        loading.postValue(false)
        requestResult.postValue(RequestResult(type.typeValue, ResultStatus.FAILED, cause?.message, cause))
    }
}
