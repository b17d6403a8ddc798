/*
 * Base view model for coupon lists: it sends favorite add/delete and coupon-use requests to
 * NautilusCoupon and logs which coupons were shown. Each request blocks duplicates with in-memory
 * state. Favorite requests put their coupon/exchange pair in a shared in-flight list, and coupon
 * use sets a single busy flag. Outcomes reach observers through requestResult: null when a request
 * is accepted, WARN when it is rejected as a duplicate, then SUCCEEDED or FAILED from the
 * coroutine or its exception handler. Subclasses supply the paging flow, and the list records
 * positions with addShownCouponId before logCouponView logs a visible range.
 */
package com.seldedex.ma2.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo
import com.seldedex.ma2.coupon.api.CouponViewLog
import com.seldedex.ma2.coupon.view.CouponBrowseType
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class AbstractCouponListViewModel : ViewModel() {

    companion object {
        /**
         * Sent as the WARN message whenever a request is rejected because an identical one is
         * still running.
         */
        private const val MESSAGE_LOADING = "処理中"

        /**
         * Removes the in-flight entry before running the caller's callback, so the callback can
         * issue a new request for the same pair at once; used on both the success and failure
         * paths.
         */
        private fun sendAddFavoriteCouponRequestExecuted(
            model: AbstractCouponListViewModel,
            info: NautilusCouponIdInfo,
            runnable: Runnable
        ) {
            model.sendingFavoriteCouponIdInfoList.remove(info)
            runnable.run()
        }

        internal fun sendDeleteFavoriteCouponRequestExecuted(
            model: AbstractCouponListViewModel,
            info: NautilusCouponIdInfo,
            runnable: Runnable
        ) {
            model.sendingFavoriteCouponIdInfoList.remove(info)
            runnable.run()
        }
    }

    /**
     * Busy flag for useCoupon: set before launch and cleared on success or failure; while it is
     * true, further calls are rejected.
     */
    internal var couponUsing = false
    protected var prependOffset = 0
    /**
     * Adapter position to coupon id, filled as items are recorded; entries are overwritten but
     * never removed.
     */
    private val shownCouponIdMap = mutableMapOf<Int, Int>()
    /**
     * Pairs whose add or delete request is in flight; add and delete share this list, so deleting
     * a pair while its add is pending is rejected too.
     */
    private val sendingFavoriteCouponIdInfoList = mutableListOf<NautilusCouponIdInfo>()

    /**
     * Negative positions are clamped, e.g. -1 becomes 0 while 7 stays 7.
     */
    fun onPreRefresh(eventPosition: Int) {
        prependOffset = if (eventPosition < 0) 0 else eventPosition
    }

    abstract val couponListFlow: Flow<PagingData<CouponForView>>

    /**
     * Read once from the library config when the view model is constructed.
     */
    protected val pageSize = NautilusCoupon.config.listNumberOfCouponsPerLoad

    /**
     * Latest request outcome; each accepted request resets it to null before its final status is
     * posted.
     */
    val requestResult = MutableLiveData<RequestResult?>(null)

    fun sendAddFavoriteCouponRequest(couponId: Int, exchangeId: Int?, onCompletion: Runnable) {
        val info = NautilusCouponIdInfo(
            couponId = couponId,
            exchangeId = exchangeId
        )
        // Duplicates are decided by NautilusCouponIdInfo equality, so the same coupon with a
        // different exchange id counts as a separate request.
        if (sendingFavoriteCouponIdInfoList.contains(info)) {
            Plank.dd("abort")
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.SET_FAVORITE_COUPON.typeValue,
                    ResultStatus.WARN,
                    MESSAGE_LOADING
                )
            )
            return
        }
        // Registered before launch so that a second tap arriving before the network call ends gets
        // WARN instead.
        sendingFavoriteCouponIdInfoList.add(info)
        requestResult.postValue(null)

        // On any exception, the entry is released and onCompletion still runs, then FAILED is
        // posted with the exception message.
        val handler = CoroutineExceptionHandler { _, e ->
            Plank.de(e)

            sendAddFavoriteCouponRequestExecuted(this, info, onCompletion)
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.SET_FAVORITE_COUPON.typeValue,
                    ResultStatus.FAILED,
                    e.message
                )
            )
        }
        viewModelScope.launch(handler) {
            NautilusCoupon.addFavoriteCoupon(listOf(info))
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.SET_FAVORITE_COUPON.typeValue,
                    ResultStatus.SUCCEEDED
                )
            )
            // Reached only when addFavoriteCoupon returns without throwing.
            sendAddFavoriteCouponRequestExecuted(this@AbstractCouponListViewModel, info, onCompletion)
        }
    }

    /**
     * Mirrors sendAddFavoriteCouponRequest, using the delete request type and the delete API call.
     */
    fun sendDeleteFavoriteCouponRequest(couponId: Int, exchangeId: Int?, onCompletion: Runnable) {
        val info = NautilusCouponIdInfo(
            couponId = couponId,
            exchangeId = exchangeId
        )
        if (sendingFavoriteCouponIdInfoList.contains(info)) {
            Plank.dd("abort")
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.DELETE_FAVORITE_COUPON.typeValue,
                    ResultStatus.WARN,
                    MESSAGE_LOADING
                )
            )
            return
        }
        sendingFavoriteCouponIdInfoList.add(info)
        requestResult.postValue(null)

        val handler = CoroutineExceptionHandler { _, e ->
            Plank.de(e)

            sendDeleteFavoriteCouponRequestExecuted(this, info, onCompletion)
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.DELETE_FAVORITE_COUPON.typeValue,
                    ResultStatus.FAILED,
                    e.message
                )
            )
        }
        viewModelScope.launch(handler) {
            NautilusCoupon.deleteFavoriteCoupon(listOf(info))
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.DELETE_FAVORITE_COUPON.typeValue,
                    ResultStatus.SUCCEEDED
                )
            )
            sendDeleteFavoriteCouponRequestExecuted(this@AbstractCouponListViewModel, info, onCompletion)
        }
    }

    /**
     * Builds one DETAIL view log for each recorded position in the inclusive range. Example: range
     * 3..5 with map {2:10, 4:11, 5:12} logs coupons 11 and 12. A range whose first position is
     * greater than its last yields no logs, so the method returns early.
     */
    fun logCouponView(firstPosition: Int, lastPosition: Int, onCreateDatetime: String) {
        val handler = CoroutineExceptionHandler { _, e ->
            // ロギングに関してはスベってもアプリの動作に影響を及ぼさないので何もしない
            Plank.de(e)
        }
        (firstPosition..lastPosition).forEach { position ->
            shownCouponIdMap[position]
        }
        // Logs follow the map's insertion order, not position order.
        val couponLogs = shownCouponIdMap
            .filterKeys { position -> (firstPosition..lastPosition).toList().contains(position) }
            .map { (_, couponId) ->
                CouponViewLog(
                    couponId = couponId,
                    viewDatetime = onCreateDatetime,
                    viewType = CouponBrowseType.DETAIL.typeValue
                )
            }
        if (couponLogs.isEmpty()) {
            return
        }
        viewModelScope.launch {
            // The log call runs in its own IO scope, so it is not cancelled with viewModelScope,
            // and its failures only reach the handler.
            CoroutineScope(Dispatchers.IO).launch(handler) {
                NautilusCoupon.logCouponView(couponLogs)
            }
        }
    }

    fun addShownCouponId(position: Int, couponId: Int) {
        shownCouponIdMap[position] = couponId
    }

    /**
     * Single-flight coupon use: onFailed runs when the call is rejected as busy or when
     * NautilusCoupon.useCoupon throws, never on success.
     */
    fun useCoupon(
        couponId: Int,
        couponType: CouponType,
        optionParams: Map<String, String>? = null,
        exchangeId: Int?,
        onFailed: () -> Unit
    ) {
        if (couponUsing) {
            Plank.dd("abort")
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.USE_COUPON.typeValue,
                    ResultStatus.WARN,
                    MESSAGE_LOADING
                )
            )
            onFailed()
            return
        }
        couponUsing = true
        requestResult.postValue(null)

        val handler = CoroutineExceptionHandler { _, e ->
            Plank.de(e)

            // Clearing the flag here allows a retry; otherwise every later call would be rejected.
            couponUsing = false
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.USE_COUPON.typeValue,
                    ResultStatus.FAILED,
                    e.message
                )
            )
            onFailed()
        }
        viewModelScope.launch(handler) {
            NautilusCoupon.useCoupon(couponId, couponType, optionParams = optionParams, exchangeId = exchangeId)
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.USE_COUPON.typeValue,
                    ResultStatus.SUCCEEDED
                )
            )
            // Cleared only after the API call returns, so any call made while it runs gets the
            // WARN result.
            couponUsing = false
        }
    }
}
