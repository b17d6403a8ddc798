/*
 * Drives the stamp rally detail screen through one state flow, requestStatus, which the screen
 * watches for every result. fetchStampRally, checkIn and exchangePrize each report
 * SdkUninitialized when the module is not ready, ignore the call while Loading, set Loading and
 * then call the stamp SDK with a listener that swaps Loading for a result status. A successful
 * fetch stores the rally privately, and checkIn, checkInPrize and updateCheckInPrize all work from
 * that stored rally. checkInPrize sends its successes through a separate buffered channel rather
 * than through requestStatus. After handling a status the screen calls onEventConsumed, so that
 * the same object status set again is seen as new.
 */
package com.seldedex.ma2.stamp_rally_ui.viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.stamp.CheckInResultInfo
import com.seldedex.ma2.stamp.ExchangePrizeRequestInfo
import com.seldedex.ma2.stamp.ExchangePrizeRequestTargetPrize
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampApiError
import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp.StampPrizeType
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * スタンプラリー詳細画面: 情報を表示するViewModel
 */
internal class NautilusStampRallyDetailViewModel : ViewModel() {

    /**
     * Only a successful fetch sets this, and it stays null until one does; while it is null,
     * checkIn, checkInPrize and updateCheckInPrize return without doing anything.
     */
    private var stampRally: StampRally? = null
    /**
     * A StateFlow drops a value equal to the current one, and the object statuses are singletons.
     * If ExchangePrizeFailed were set twice in a row it would emit only once, which is why
     * onEventConsumed puts a different status in between.
     */
    internal val requestStatus = MutableStateFlow<StampRallyDetailRequestStatus>(StampRallyDetailRequestStatus.Waiting)

    /**
     * Each rally a fetch brings, in the order the request status shows them.
     */
    internal val detailStampRally: Flow<StampRally?> =
        requestStatus.filterIsInstance<StampRallyDetailRequestStatus.GetDetailSuccess>().map { it.stampRally }

    /**
     * The prizes shown on the detail screen. Every value set is emitted, even one equal to the
     * last, since each rally collected gets a new adapter to fill.
     */
    internal val prizeList = PrizeListFlow()

    /**
     * Acts like a StateFlow with a readable value, except that equal lists are still emitted.
     * Setting the value uses tryEmit, which with replay 1 and DROP_OLDEST replaces the replayed
     * list instead of suspending.
     */
    internal class PrizeListFlow(
        private val flow: MutableSharedFlow<List<StampPrizeInfo>> =
            MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    ) : Flow<List<StampPrizeInfo>> by flow {
        // Reading before any list is set gives an empty list rather than null.
        var value: List<StampPrizeInfo>
            get() = flow.replayCache.firstOrNull() ?: emptyList()
            set(value) { flow.tryEmit(value) }
    }

    internal val checkInPrizeState = CheckInPrizeState()

    /**
     * One success per exchange made with [checkInPrize], kept until collected.
     */
    internal class CheckInPrizeState {
        internal val successChannel = Channel<StampPrizeExchangeResult>(Channel.BUFFERED)
        // With receiveAsFlow each result goes to one collector only. Collecting again therefore
        // does not replay a success that was already handled.
        internal val checkInPrizeSuccessEvent = successChannel.receiveAsFlow()
    }

    /**
     * Refetches the loaded rally, so its prizes' remaining exchanges are current again. Before the
     * first rally is loaded this does nothing.
     */
    internal fun updateCheckInPrize() {
        // This runs through fetchStampRally, so it is also skipped while Loading and reports
        // SdkUninitialized when the module is not ready.
        stampRally?.let { fetchStampRally(it.stampRallyId) }
    }

    /**
     * Exchanges one prize of the loaded rally. Success is reported on checkInPrizeState; failure
     * as ExchangePrizeFailed.
     */
    internal fun checkInPrize(stampRallyId: Int, prizeId: Int?) {
        // Returns without setting a status when no rally is loaded or when the loaded rally has
        // another ID. For example, with rally 5 loaded, a call for rally 7 does nothing.
        val rally = stampRally?.takeIf { it.stampRallyId == stampRallyId } ?: return
        // The prize type is looked up in the loaded rally's prize list. An ID that is not in that
        // list ends the call here.
        val prizeType = rally.stampRallyPrizeList.find { it.prizeId == prizeId }?.prizeType ?: return
        // Unlike exchangePrize, this checks neither the module status nor Loading and never sets
        // Loading, so it can run while a fetch is in progress.
        NautilusStamp.exchangePrize(rally,
            listOf(ExchangePrizeRequestInfo(listOf(ExchangePrizeRequestTargetPrize(prizeId ?: return, prizeType)))),
            object : NautilusStamp.ExchangePrizeResponseListener {
                override fun onSuccess(result: List<StampPrizeExchangeResult>) {
                    // Only the first result is forwarded, and an empty list sends nothing. trySend
                    // does not suspend, so it can be called from within the SDK callback.
                    result.firstOrNull()?.let { checkInPrizeState.successChannel.trySend(it) }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    // Failures go to the shared requestStatus, so the screen shows them the same
                    // way as a failed exchangePrize.
                    requestStatus.value = StampRallyDetailRequestStatus.ExchangePrizeFailed
                }

                override fun onFailure(exception: Exception) {
                    requestStatus.value = StampRallyDetailRequestStatus.ExchangePrizeFailed
                }
            }
        )
    }

    /**
     * IDを指定してスタンプラリーの詳細を取得する
     */
    internal fun fetchStampRally(stampRallyId: Int) {
        // The module check runs before the Loading check, so SdkUninitialized replaces the status
        // even while a request is running.
        if (NautilusStampRallyUI.moduleStatus != NautilusModuleStatus.SUCCESS) {
            requestStatus.value = StampRallyDetailRequestStatus.SdkUninitialized
            return
        }
        if (requestStatus.value == StampRallyDetailRequestStatus.Loading) {
            return // 通信中は処理をスキップ
        }
        // Loading is set before the SDK call so that a second call made before the listener
        // answers is dropped by the check above.
        requestStatus.value = StampRallyDetailRequestStatus.Loading
        try {
            // Asks for a list holding one ID and uses only the first rally that comes back.
            NautilusStamp.getStampRallyList(listOf(stampRallyId), object : NautilusStamp.StampRallyListResponseListener {
                override fun onSuccess(result: List<StampRally>) {
                    val rally = result.firstOrNull()
                    if (rally == null) {
                        requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedEmpty
                    } else {
                        // The rally is stored before the status changes. A collector that reacts
                        // to GetDetailSuccess by calling checkIn therefore already finds it.
                        stampRally = rally
                        requestStatus.value = StampRallyDetailRequestStatus.GetDetailSuccess(rally)
                    }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedError
                }

                override fun onFailure(exception: Exception) {
                    requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedError
                }
            })
        } catch (e: Exception) {
            // This handles an exception thrown by the call itself before any listener runs, so the
            // status does not stay Loading.
            requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedError
        }
    }

    /**
     * QRコードとデバイスにより取得された位置情報を指定してチェックインをする
     *
     * @param qrCode QRコードのスキャン文字列
     * @param location デバイスにより取得された位置情報
     */
    internal fun checkIn(qrCode: String, location: Location?) {
        if (NautilusStampRallyUI.moduleStatus != NautilusModuleStatus.SUCCESS) {
            requestStatus.value = StampRallyDetailRequestStatus.SdkUninitialized
            return
        }
        if (requestStatus.value == StampRallyDetailRequestStatus.Loading) {
            return // 通信中は処理をスキップ
        }
        // Checked before Loading is set, so a missing rally leaves the current status unchanged.
        val stampRallyId = stampRally?.stampRallyId ?: return  // スタンプラリーの情報がなければ処理をスキップ
        requestStatus.value = StampRallyDetailRequestStatus.Loading
        try {
            // The check-in goes through NautilusStampRallyUI rather than straight to the SDK, and
            // uses the rally ID from the last successful fetch.
            NautilusStampRallyUI.checkIn(stampRallyId, qrCode, location, object : NautilusStamp.CheckInStampResponseListener {
                override fun onSuccess(result: List<CheckInResultInfo>) {
                    // A success without result info is read as the interval before the next
                    // check-in is allowed; an empty list gives CheckInFailedInterval.
                    val checkInResultInfo = result?.firstOrNull()
                    if (checkInResultInfo == null) {
                        requestStatus.value = StampRallyDetailRequestStatus.CheckInFailedInterval
                    } else {
                        // The prize list may be null, which CheckInSuccess accepts.
                        requestStatus.value = StampRallyDetailRequestStatus.CheckInSuccess(checkInResultInfo.prizeList)
                    }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    // An API failure carries the SDK's error message, while other failures leave
                    // the message null.
                    requestStatus.value = StampRallyDetailRequestStatus.CheckInFailedError(error.errorMessage)
                }

                override fun onFailure(exception: Exception) {
                    requestStatus.value = StampRallyDetailRequestStatus.CheckInFailedError()
                }
            })
        } catch (e: Exception) {
            requestStatus.value = StampRallyDetailRequestStatus.CheckInFailedError()
        }
    }

    /**
     * スタンプラリーを指定して、景品の交換を実行する
     *
     * @param stampRally スタンプラリー情報
     * @param prizeId 景品ID
     * @param prizeType 景品種別
     * @param prizeTitle 景品タイトル(未使用)
     */
    internal fun exchangePrize(
        stampRally: StampRally,
        prizeId: Int,
        prizeType: StampPrizeType,
        prizeTitle: String?
    ) {
        if (NautilusStampRallyUI.moduleStatus != NautilusModuleStatus.SUCCESS) {
            requestStatus.value = StampRallyDetailRequestStatus.SdkUninitialized
            return
        }
        if (requestStatus.value == StampRallyDetailRequestStatus.Loading) {
            return // 通信中は処理をスキップ
        }
        requestStatus.value = StampRallyDetailRequestStatus.Loading
        // Uses the rally passed in, not the stored one, so this works without a prior fetch.
        NautilusStamp.exchangePrize(stampRally,
            listOf(ExchangePrizeRequestInfo(listOf(ExchangePrizeRequestTargetPrize(prizeId, prizeType)))),
            object : NautilusStamp.ExchangePrizeResponseListener {
                override fun onSuccess(result: List<StampPrizeExchangeResult>) {
                    // An empty result list sets no status, so Loading stays in place until
                    // onEventConsumed or another status replaces it.
                    val exchangeResult = result?.firstOrNull()
                    if (exchangeResult != null) {
                        requestStatus.value = StampRallyDetailRequestStatus.ExchangePrizeSuccess(exchangeResult)
                    }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    requestStatus.value = StampRallyDetailRequestStatus.ExchangePrizeFailed
                }

                override fun onFailure(exception: Exception) {
                    requestStatus.value = StampRallyDetailRequestStatus.ExchangePrizeFailed
                }
            }
        )
    }

    /**
     * 同じステータスが連続して読み込まれないようにするためのメソッド
     */
    internal fun onEventConsumed() {
        // After this, setting the same object status again counts as a change. It also replaces
        // Loading if it is called during a request.
        requestStatus.value = StampRallyDetailRequestStatus.OnEventConsumed
    }

    /**
     * Statuses without data are singletons compared by identity. Statuses with data are plain
     * classes, so every new instance is emitted, even one with equal contents.
     */
    internal sealed class StampRallyDetailRequestStatus {
        /**
         * The initial status, before any request has been made.
         */
        object Waiting : StampRallyDetailRequestStatus()
        object Loading : StampRallyDetailRequestStatus()
        class GetDetailSuccess(val stampRally: StampRally) : StampRallyDetailRequestStatus() // スタンプラリーの詳細取得に成功
        object GetDetailFailedEmpty : StampRallyDetailRequestStatus() // スタンプラリーの詳細取得に成功し、データなし
        object GetDetailFailedError : StampRallyDetailRequestStatus() // スタンプラリーの詳細取得に失敗
        class CheckInSuccess(val prizeList: List<StampPrizeExchangeResult>?) : StampRallyDetailRequestStatus() // チェックインに成功
        object CheckInFailedCodeDetect : StampRallyDetailRequestStatus() // チェックインに失敗、コードの読み取りに失敗している
        object CheckInFailedInterval : StampRallyDetailRequestStatus() // チェックインに失敗、次にチェックインできるまでのインターバル中
        class CheckInFailedError(val message: String? = null) : StampRallyDetailRequestStatus() // チェックインに失敗
        class ExchangePrizeSuccess(val exchangeResult: StampPrizeExchangeResult) : StampRallyDetailRequestStatus() // 景品交換に成功
        object ExchangePrizeFailed : StampRallyDetailRequestStatus() // 景品交換に失敗
        /**
         * The neutral status that onEventConsumed sets once a result has been handled.
         */
        object OnEventConsumed: StampRallyDetailRequestStatus()
        /**
         * fetchStampRally, checkIn and exchangePrize set this when the module status is not
         * SUCCESS.
         */
        object SdkUninitialized: StampRallyDetailRequestStatus()
    }
}
