/*
 * Coupon operations are exposed here as one shared Kotlin object, and each operation follows the
 * same path. A public @JvmStatic entry point launches a coroutine on the main thread with an
 * exception handler built from the caller's listener. It then runs checkModuleState and delegates
 * to a private suspend helper. The helper switches dispatcher with withContext and calls the
 * matching *OnIo or *OnMain function. Internal suspend variants reuse the same helpers without a
 * listener, so other SDK code can await them directly. View logs are stamped with the latest known
 * location at the moment they are built.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.coupon.api.CouponViewLog
import com.seldedex.ma2.coupon.api.SetCouponViewLogResponse
import com.seldedex.ma2.coupon.api.SetFavoriteCouponResponse
import com.seldedex.ma2.coupon.api.UseCouponResponse
import com.seldedex.ma2.coupon.view.CouponBrowseType
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.identify.NautilusIdentifyModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NautilusCoupon : NautilusModule,
    NautilusCore,
    NautilusIdentifyModule,
    NautilusEventSender,
    NautilusLatestLocationFeeder {

    /**
     * Every public entry point takes a listener of this shape. The code here only ever calls
     * onSuccess, after the launched block finishes. Failure reporting is left to the handler that
     * createCoroutineExceptionHandler builds from the same listener.
     */
    interface BaseCouponResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: CouponApiError)
    }

    /**
     * Fixes the result type to a list of converted Coupon objects.
     */
    interface CouponListResponseListener : BaseCouponResponseListener<List<Coupon>>

    /**********************************************************************************************/
    /*
     * クーポン 取得に関するパブリックメソッド
     */

    /**
     * お気に入りクーポンリストを取得する.
     *
     * @param responseListener クーポンリスト取得のコールバック
     */
    @JvmStatic
    fun getFavoriteCouponList(responseListener: CouponListResponseListener) {
        /**
         * A new scope is created on every call, and its Job is not kept. The launched work is
         * therefore not tied to any caller lifecycle and cannot be cancelled from here, and the
         * listener is invoked on the main thread.
         */
        val scope = CoroutineScope(Dispatchers.Main)
        /**
         * Anything thrown inside the launched block, including by checkModuleState, goes to this
         * handler instead of reaching onSuccess.
         */
        val handler = createCoroutineExceptionHandler(responseListener)
        scope.launch(handler) {
            // 1. SDK 起動チェック
            checkModuleState()

            // 取得
            val coupons = ArrayList<Coupon>()
            // The no-argument getFavoriteCouponList is a separate overload, not a recursive call.
            // Each raw entry passes through convert, and entries for which convert returns null
            // are dropped. For example, three stored entries with one failed conversion give
            // onSuccess a two-element list. An empty source gives an empty list, not a failure.
            getFavoriteCouponList().forEach {
                convert(it)?.let { coupon ->
                    coupons.add(coupon)
                }
            }

            // コールバック：成功
            responseListener.onSuccess(coupons)
        }
    }

    /**
     * 指定された [couponType] に応じてクーポン詳細情報を IO スレッドで取得.
     *
     * @param couponId クーポンID
     * @param exchangeId プライズ用交換ID(Nullable型)
     * @param couponType クーポン種別
     *
     * @return クーポン詳細情報
     */
    private suspend fun getCouponDetail(couponId: Int,
                                        exchangeId: Int?,
                                        couponType: CouponType): Coupon =
        withContext(Dispatchers.IO) {
            // The arguments are reordered here: the helper receives couponType first, then
            // couponId and exchangeId.
            getCouponDetailOnIo(couponType, couponId, exchangeId)
        }

    /**
     * クーポン詳細情報 (View用) を [couponType] に応じて IO スレッドで取得.
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId プライズ用交換ID(Nullable型)
     *
     * @return クーポン詳細情報 (View用)
     */
    internal suspend fun getCouponDetailForView(couponId: Int,
                                                couponType: CouponType,
                                                exchangeId: Int?): CouponForView =
        withContext(Dispatchers.IO) { getCouponDetailForViewOnIo(couponType, couponId, exchangeId) }

    /**********************************************************************************************/
    /*
     * お気に入り に関するパブリックメソッド
     */

    /**
     * お気に入り の 登録/削除 を IO スレッドで実行.
     *
     * ※SDK内部のみで使用するため、データストレージのクーポンIDをそのまま扱う.
     *
     * @param addFavoriteCoupons 登録するクーポンID リスト
     * @param removeFavoriteCoupons 削除するクーポンIDリスト
     *
     * @return 処理結果を表すResponse
     */
    private suspend fun setFavoriteCoupon(
        addFavoriteCoupons: List<NautilusCouponIdInfo>?,
        removeFavoriteCoupons: List<NautilusCouponIdInfo>?
    ): SetFavoriteCouponResponse =
        withContext(Dispatchers.IO) {
            // Either list may be null, meaning nothing to do on that side. updateFavorite does not
            // inspect the returned response and reports success once this call returns without
            // throwing.
            setFavoriteCouponOnIo(addFavoriteCoupons, removeFavoriteCoupons)
        }
    /**
     * クーポン IDを指定してクーポンのお気に入り登録を行う.
     *
     * @param couponIdList 登録するクーポンID リスト
     */
    internal suspend fun addFavoriteCoupon(couponIdList: List<NautilusCouponIdInfo>) {
        // Passing null as the removal list makes this an add-only request.
        setFavoriteCoupon(couponIdList, null)
    }

    /**
     * クーポン IDを指定してクーポンのお気に入り削除を行う.
     *
     * @param couponIdList 削除するクーポンID リスト
     */
    internal suspend fun deleteFavoriteCoupon(couponIdList: List<NautilusCouponIdInfo>) {
        // Passing null as the addition list makes this a remove-only request.
        setFavoriteCoupon(null, couponIdList)
    }

    /**
     * Favorites updates carry no result value, so success is signalled with Unit.
     */
    interface UpdateFavoriteResponseListener : BaseCouponResponseListener<Unit>

    /**
     * クーポンを お気に入り/解除 する.
     *
     * @param addFavoriteCoupons 登録するクーポンID リスト
     * @param removeFavoriteCoupons 削除するクーポンIDリスト
     * @param responseListener お気に入り操作のコールバック
     */
    @JvmStatic
    fun updateFavorite(addFavoriteCoupons: List<NautilusCouponIdInfo>?,
                       removeFavoriteCoupons: List<NautilusCouponIdInfo>?,
                       responseListener: UpdateFavoriteResponseListener) {
        /**
         * Uses the same launch pattern as getFavoriteCouponList: a new main-thread scope plus a
         * listener-backed exception handler.
         */
        val scope = CoroutineScope(Dispatchers.Main)
        val handler = createCoroutineExceptionHandler(responseListener)
        /**
         * The module state check runs before any storage or network work, so a failed check skips
         * both the update and onSuccess.
         */
        scope.launch(handler) {
            // 1. SDK 起動チェック
            checkModuleState()

            // お気に入り 登録/削除
            setFavoriteCoupon(addFavoriteCoupons, removeFavoriteCoupons)

            // コールバック：成功
            responseListener.onSuccess(Unit)
        }
    }

    /**********************************************************************************************/
    /*
     * クーポンログ に関するパブリックメソッド
     */

    /**
     * クーポンログ送信処理本体.
     *
     * メインスレッドで実行する.
     *
     * @param couponViewLogList クーポン閲覧ログ
     *
     * @return 処理結果を表すResponse
     */
    private suspend fun setCouponViewLog(couponViewLogList: List<CouponViewLog>): SetCouponViewLogResponse =
        withContext(Dispatchers.Main) {
            // Unlike the other helpers, this one switches to Main, not IO. When called from
            // sendCouponLog the coroutine is already on Main. When called through logCouponView
            // from another context, it moves execution onto the main thread.
            setCouponViewLogOnMain(couponViewLogList)
        }

    /**
     * クーポン閲覧ログ送信準備.
     *
     * @param couponId クーポンID
     * @param couponBrowseType クーポン閲覧種別
     * @param viewDatetime 閲覧日時
     */
    internal suspend fun logCouponView(couponId: Int,
                                       couponBrowseType: CouponBrowseType,
                                       viewDatetime: String = DatetimeUtil.now()) {
        // The location is read once per call and may be null. In that case null flows into
        // toLocationString for both the latitude and the longitude.
        val latestLocation = getLatestLocation()
        // The viewDatetime default, DatetimeUtil.now(), is evaluated on each call that omits it,
        // so the timestamp reflects the moment of logging. Only the numeric typeValue of the
        // browse type is sent.
        val couponViewLog = CouponViewLog(couponId,
                                          viewDatetime,
                                          couponBrowseType.typeValue,
                                          latestLocation?.latitude.toLocationString(),
                                          latestLocation?.longitude.toLocationString()
        )
        // A single log is wrapped in a one-element list so that both logCouponView overloads share
        // the same send path.
        setCouponViewLog(listOf(couponViewLog))
    }

    /**
     * [setCouponViewLog] のラッパー.
     *
     * @param couponViewLogList クーポン閲覧ログ
     */
    internal suspend fun logCouponView(couponViewLogList: List<CouponViewLog>) {
        // Logs are forwarded as given, with no location lookup and no module state check.
        setCouponViewLog(couponViewLogList)
    }

    /**
     * Log sending has no result value, so success is signalled with Unit.
     */
    interface SendCouponLogResponseListener : BaseCouponResponseListener<Unit>

    /**
     * クーポン閲覧ログを送信する.
     *
     * @param couponLogList クーポンログ
     * @param responseListener クーポンログ送信のコールバック
     */
    @JvmStatic
    fun sendCouponLog(couponLogList: List<CouponLog>,
                      responseListener: SendCouponLogResponseListener) {
        /**
         * Uses the same per-call main-thread scope and listener-backed exception handler as the
         * other public entry points.
         */
        val scope = CoroutineScope(Dispatchers.Main)
        val handler = createCoroutineExceptionHandler(responseListener)
        scope.launch(handler) {
            // 1. SDK 起動チェック
            checkModuleState()

            // 2. クーポンログ準備
            val latestLocation = getLatestLocation()
            // A single location lookup is shared by every entry in the batch. All logs therefore
            // carry the same coordinates even when their logDateTime values differ. An empty
            // couponLogList still reaches setCouponViewLog as an empty list.
            val couponViewLogList = couponLogList.map { couponLog ->
                CouponViewLog(couponLog.coupon.couponId,
                              couponLog.logDateTime.dateTimeString,
                              (couponLog.logType.typeValue),
                              latestLocation?.latitude.toLocationString(),
                              latestLocation?.longitude.toLocationString())
            }

            // 3. クーポンログ送信
            setCouponViewLog(couponViewLogList)

            // 4. コールバック：成功
            responseListener.onSuccess(Unit)
        }
    }

    /**********************************************************************************************/
    /*
     * クーポン利用 に関するパブリックメソッド
     */

    /**
     * クーポン使用 を IO スレッドで実行.
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId プライズ用交換ID
     * @param exchangeCode プライズ用交換コード
     * @param optionParams カスタムオブジェクト
     *
     * @return 処理結果を表すResponse
     */
    private suspend fun useCoupon(couponId: Int,
                                  couponType: CouponType,
                                  exchangeId: Int? = null,
                                  exchangeCode: String? = null,
                                  optionParams: Map<String, String>? = null) : UseCouponResponse =
        withContext(Dispatchers.IO) {
            // The argument order changes again here: optionParams is passed second and couponType
            // fourth.
            useCouponOnIo(couponId, optionParams, exchangeId, couponType, exchangeCode)
        }

    /**
     * Coupon use has no result value, so success is signalled with Unit.
     */
    interface UseCouponResponseListener : BaseCouponResponseListener<Unit>

    /**
     * クーポン使用(消し込み) を実行.
     *
     * @param couponId クーポンID
     * @param couponType クーポン種別
     * @param exchangeId プライズ用交換ID
     * @param exchangeCode プライズ用交換コード
     * @param optionParams カスタムオブジェクト
     */
    private suspend inline fun useCouponCore(couponId: Int,
                                             couponType: CouponType,
                                             exchangeId: Int? = null,
                                             exchangeCode: String? = null,
                                             optionParams: Map<String, String>? = null) {
        // クーポン使用
        useCoupon(couponId, couponType, exchangeId, exchangeCode, optionParams)
    }

    /**
     * プライズクーポンを交換する.
     *
     * @param couponId クーポンID
     * @param exchangeId プライズ用交換ID
     * @param exchangeCode プライズ用交換コード
     * @param optionParams カスタムオブジェクト
     */
    internal suspend fun exchangePrizeCoupon(couponId: Int,
                                             exchangeId: Int,
                                             exchangeCode: String? = null,
                                             optionParams: Map<String, String>? = null) {
        // The coupon type is fixed to PRIZE, and a non-null exchangeId is required here even
        // though useCoupon accepts null. Callers therefore cannot start a prize exchange without
        // one.
        useCoupon(couponId, CouponType.PRIZE, exchangeId, exchangeCode, optionParams)
    }

}
