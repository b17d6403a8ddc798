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
import com.seldedex.ma2.stamp.StampPrizeType
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * スタンプラリー詳細画面: 情報を表示するViewModel
 */
internal class NautilusStampRallyDetailViewModel : ViewModel() {

    private var stampRally: StampRally? = null
    /**
     * One flow is shared by fetch, check-in and exchange, so while any of them is Loading, calls
     * to the other two are dropped as well.
     */
    internal val requestStatus = MutableStateFlow<StampRallyDetailRequestStatus>(StampRallyDetailRequestStatus.Waiting)

    /**
     * IDを指定してスタンプラリーの詳細を取得する
     */
    internal fun fetchStampRally(stampRallyId: Int) {
        // This check runs before the Loading guard, so SdkUninitialized replaces any current
        // state, even Loading.
        if (NautilusStampRallyUI.moduleStatus != NautilusModuleStatus.SUCCESS) {
            requestStatus.value = StampRallyDetailRequestStatus.SdkUninitialized
            return
        }
        // Calls made while Loading are dropped, not queued.
        if (requestStatus.value == StampRallyDetailRequestStatus.Loading) {
            return // 通信中は処理をスキップ
        }
        requestStatus.value = StampRallyDetailRequestStatus.Loading
        try {
            NautilusStamp.getStampRallyList(listOf(stampRallyId), object : NautilusStamp.StampRallyListResponseListener {
                override fun onSuccess(result: List<StampRally>) {
                    // The request holds a single ID, so only the first element is used.
                    val rally = result.firstOrNull()
                    if (rally == null) {
                        requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedEmpty
                    } else {
                        stampRally = rally
                        requestStatus.value = StampRallyDetailRequestStatus.GetDetailSuccess(rally)
                    }
                }

                // Unlike check-in, both failure paths give the same status and the API error
                // message is not kept.
                override fun onApiProcessFailure(error: StampApiError) {
                    requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedError
                }

                override fun onFailure(exception: Exception) {
                    requestStatus.value = StampRallyDetailRequestStatus.GetDetailFailedError
                }
            })
        } catch (e: Exception) {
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
        // Check-in needs an earlier successful fetchStampRally. Without one, this returns and
        // leaves the status unchanged, so no event is emitted.
        val stampRallyId = stampRally?.stampRallyId ?: return  // スタンプラリーの情報がなければ処理をスキップ
        requestStatus.value = StampRallyDetailRequestStatus.Loading
        try {
            NautilusStampRallyUI.checkIn(stampRallyId, qrCode, location, object : NautilusStamp.CheckInStampResponseListener {
                override fun onSuccess(result: List<CheckInResultInfo>) {
                    // A null or empty result is reported as the check-in interval, not as an
                    // error.
                    val checkInResultInfo = result?.firstOrNull()
                    if (checkInResultInfo == null) {
                        requestStatus.value = StampRallyDetailRequestStatus.CheckInFailedInterval
                    } else {
                        requestStatus.value = StampRallyDetailRequestStatus.CheckInSuccess(checkInResultInfo.prizeList)
                    }
                }

                override fun onApiProcessFailure(error: StampApiError) {
                    // The API error message is passed on; onFailure below passes none, so message
                    // stays null.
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
        // Sends one request holding one target prize, using the stampRally argument rather than
        // the one stored by fetchStampRally.
        NautilusStamp.exchangePrize(stampRally,
            listOf(ExchangePrizeRequestInfo(listOf(ExchangePrizeRequestTargetPrize(prizeId, prizeType)))),
            object : NautilusStamp.ExchangePrizeResponseListener {
                override fun onSuccess(result: List<StampPrizeExchangeResult>) {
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
        // StateFlow drops a value equal to its current one, and the object states compare by
        // identity. Resetting to OnEventConsumed after each event lets the same state, such as
        // ExchangePrizeFailed, be emitted again later.
        requestStatus.value = StampRallyDetailRequestStatus.OnEventConsumed
    }

    internal sealed class StampRallyDetailRequestStatus {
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
        object OnEventConsumed: StampRallyDetailRequestStatus()
        object SdkUninitialized: StampRallyDetailRequestStatus()
    }
}
