/*
 * Drives a coupon detail screen: it loads one coupon into observable state, marks or unmarks it as
 * a favorite, uses it, and logs views, each in a coroutine on viewModelScope. The screen observes
 * coupon, loading and requestResult. Every request except the view log checks and raises loading,
 * clears requestResult, then reports an outcome keyed by a CouponRequestType value. fetchCoupon
 * must run first, because it records the id, type and exchange id that updateCoupon reads later.
 * Failures go to handler objects that receive this instance, so they can update the same LiveData.
 */
package com.seldedex.ma2.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.util.CouponUserPropertyManager
import com.seldedex.ma2.coupon.view.CouponBrowseType
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * クーポン画面のViewModel
 */
class CouponDetailViewModel : ViewModel() {

    /**
     * クーポンに関するデータを保持して LiveData についてnullを許容 <CouponForView> します。
     */
    val coupon: MutableLiveData<CouponForView?> = MutableLiveData()

    /**
     * 処理中か否かのフラグを保持する LiveData です。
     */
    val loading = MutableLiveData(false)

    /**
     * リクエストに対する結果を保持して LiveData についてnullを許容 <RequestResult> しています。
     *
     */
    val requestResult = MutableLiveData<RequestResult?>(null)

    /**
     * クーポンIDを保有しています。
     * Intに対しnull を許容 <Int> します。
     *
     */
    private var couponId: Int? = null

    /**
     * クーポンの種別を保有しています。
     * CouponType Enumに対してnull を許容 <CouponType> します。
     */
    private var couponType: CouponType? = null

    /**
     * 交換IDを保有しています。
     * Intに対しnull を許容 <Int> します。
     */
    private var exchangeId: Int? = null

    /**
     * お気に入りクーポンを追加します。
     */
    fun sendAddFavoriteCouponRequest() {
        // Without a loaded coupon there is nothing to mark, so the call returns silently without
        // touching loading or requestResult.
        val value = coupon.value ?: return
        val couponId = value.couponId
        // 交換IDは景品クーポンの場合のみ渡す
        val exchangeId = if (value.couponType == CouponType.PRIZE) value.exchangeId else null
        // A request already in flight is not queued; a WARN result carrying the loading message is
        // posted instead, so the screen can tell the user.
        if (loading.value == true) {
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
        loading.postValue(true)
        // Clearing the previous result before starting keeps observers from reading an old outcome
        // as the answer to this request.
        requestResult.postValue(null)
        // The same exception handler is installed on the coroutine and also passed into the
        // request, next to a separate handler for failures while refreshing the coupon afterwards.
        val exceptionHandler = AddFavoriteFailureHandler(this)
        val failureHandler = AddFavoriteUpdateCouponFailureHandler(this)
        viewModelScope.launch(exceptionHandler) {
            AddFavoriteRequest(
                exceptionHandler,
                this@CouponDetailViewModel,
                failureHandler,
                couponId,
                exchangeId
            ).invoke(this)
        }
    }

    /**
     * お気に入りクーポンを解除します。
     */
    fun sendDeleteFavoriteCouponRequest() {
        // Follows the add path: with no coupon loaded there is nothing to unmark.
        val value = coupon.value ?: return
        val couponId = value.couponId
        // 交換IDは景品クーポンの場合のみ渡す
        val exchangeId = if (value.couponType == CouponType.PRIZE) value.exchangeId else null
        if (loading.value == true) {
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
        loading.postValue(true)
        requestResult.postValue(null)
        val exceptionHandler = DeleteFavoriteFailureHandler(this)
        val failureHandler = DeleteFavoriteUpdateCouponFailureHandler(this)
        // Unlike the add path, this coroutine carries no handler in its context; the handlers are
        // only passed into the request object.
        viewModelScope.launch {
            deleteFavoriteCouponRequest(
                this@CouponDetailViewModel,
                exceptionHandler,
                failureHandler,
                couponId,
                exchangeId
            ).invoke(this)
        }
    }

    /**
     * クーポン閲覧ログを送信します。
     *
     * @param couponId クーポンID
     * @param couponBrowseType 閲覧経路
     * @param viewDatetime 閲覧日時
     * @see CouponBrowseType
     */
    fun logCouponView(
        couponId: Int,
        couponBrowseType: CouponBrowseType,
        viewDatetime: String = DatetimeUtil.now()
    ) {
        // View logging stays outside the loading flag and requestResult, and a failure is only
        // logged, so it never blocks other requests or reports to the screen. The default
        // viewDatetime is computed at each call.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Plank.de(throwable) }
        viewModelScope.launch(exceptionHandler) {
            LogCouponViewRequest(couponId, couponBrowseType, viewDatetime)()
        }
    }

    /**
     * クーポンを使用します。
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param optionParams クーポンのオプションパラメータ
     * @param exchangeId 交換ID
     *
     * @see CouponType
     * @see CouponForView
     * @see Map
     */
    fun useCoupon(
        couponId: Int,
        couponType: CouponType,
        optionParams: Map<String, String>? = null,
        exchangeId: Int?
    ) {
        // Same busy guard as the favorite requests, reported under the USE_COUPON type.
        if (loading.value == true) {
            Plank.dd("abort")
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.USE_COUPON.typeValue,
                    ResultStatus.WARN,
                    MESSAGE_LOADING
                )
            )
            return
        }
        loading.postValue(true)
        requestResult.postValue(null)
        val useCouponExceptionHandler = UseCouponErrorHandler(this)
        val useCouponUpdateExceptionHandler = UpdateCouponErrorHandler(this)
        viewModelScope.launch(useCouponExceptionHandler) {
            Plank.dd("useCoupon start")
            // The use runs as a child job. If it throws, the failure cancels this parent and
            // reaches useCouponExceptionHandler, so the SUCCEEDED post below is reached only after
            // the use completed normally.
            val useCpnCor = launch(
                block = useCouponJob(couponId, couponType, optionParams, exchangeId)
            )
            useCpnCor.join()
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.USE_COUPON.typeValue,
                    ResultStatus.SUCCEEDED
                )
            )
            Plank.dd("useCoupon end")

            Plank.dd("updateCoupon start")
            // supervisorScope keeps a failed refresh from cancelling this coroutine; the failure
            // goes to useCouponUpdateExceptionHandler instead. supervisorScope returns only after
            // its child finishes, so the join just below returns at once.
            val updCpnCor = supervisorScope {
                launch(useCouponUpdateExceptionHandler) {
                    updateCoupon()
                }
            }
            updCpnCor.join()
            // A child that failed counts as cancelled, so a refresh failure ends here without the
            // list SUCCEEDED result and without clearing loading in this block.
            if (updCpnCor.isCancelled) return@launch
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
                    ResultStatus.SUCCEEDED
                )
            )
            Plank.dd("updateCoupon end")
            loading.postValue(false)
        }
    }

    /**
     * クーポンを取得します。
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId 交換ID
     *
     * @see CouponType
     * @see CouponForView
     */
    fun fetchCoupon(couponId: Int, couponType: CouponType, exchangeId: Int?) {
        // updateCoupon reads these fields, including during the refresh that follows a later
        // useCoupon.
        this.couponId = couponId
        this.couponType = couponType
        this.exchangeId = exchangeId
        // Clearing coupon first means the screen shows no stale coupon while a new one loads.
        coupon.postValue(null)
        loading.postValue(true)
        requestResult.postValue(null)
        // The child launched below is an ordinary child, so a failure in updateCoupon cancels this
        // coroutine and lands here. The handler then clears loading and reports FAILED with the
        // exception and its message.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable, "fetchCoupon failed")
            loading.postValue(false)
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
                    ResultStatus.FAILED,
                    throwable.message,
                    throwable
                )
            )
        }
        viewModelScope.launch(exceptionHandler) {
            Plank.dd("fetchCoupon start")
            val updCpnCor = launch {
                updateCoupon()
            }
            updCpnCor.join()
            requestResult.postValue(
                RequestResult(
                    CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
                    ResultStatus.SUCCEEDED
                )
            )
            // coupon.value may not yet hold the detail posted by updateCoupon, since postValue
            // hands the value to the main thread later.
            Plank.dd("fetchCoupon flagFavorite:${coupon.value?.flagFavorite}")
            loading.postValue(false)
            Plank.dd("fetchCoupon end")
        }
    }

    /**
     * クーポンを更新します。
     *  クーポン配信ライブラリからクーポン詳細を取得します
     *
     * @see CouponForView
     */
    internal suspend fun updateCoupon() {
        // Returns quietly if fetchCoupon has not supplied an id and a type; exchangeId may stay
        // null.
        val couponId = this.couponId ?: return
        val couponType = this.couponType ?: return
        val exchangeId = this.exchangeId
        val detail = NautilusCoupon.getCouponDetailForView(couponId, couponType, exchangeId)
        // A null detail leaves the currently shown coupon in place rather than clearing it.
        if (detail != null) {
            coupon.postValue(detail)
        }

        // Example: a found detail gives a one-element list, and a null detail gives an empty list.
        // Either list is still handed to the user-property manager.
        val list: List<CouponForView> = if (detail == null) {
            emptyList()
        } else {
            listOf(detail)
        }
        // お気に入りクーポンのユーザープロパティを設定する
        CouponUserPropertyManager.setFavoriteCouponUserProperty(list)
    }

    /**
     * One loading message is shared by all three busy-guard WARN results.
     */
    companion object {
        private const val MESSAGE_LOADING = "処理中"
    }
}
