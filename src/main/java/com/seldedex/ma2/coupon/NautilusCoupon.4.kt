/*
 * Fetches favorite-shop and prize coupon lists and the favorite-shop coupon count, either through
 * listener callbacks or through internal suspend functions that return CouponForView wrappers. The
 * listener methods launch a coroutine on the Main dispatcher and call checkModuleState first. They
 * then run the list fetch on the IO dispatcher, convert each raw item with convert (dropping items
 * that give null) and hand the result to onSuccess. An exception thrown in the coroutine goes to
 * the handler built from the same listener. Client and program ids come from NautilusIdentify on
 * every read, while app info is captured once.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.CouponApiClient
import com.seldedex.ma2.coupon.api.FavoriteShopCouponCountRequest
import com.seldedex.ma2.coupon.api.PrizeCouponListItem
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.identify.NautilusIdentifyModule
import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a Kotlin object this is a single process-wide instance, so apiClient and the captured
 * nautilusAppInfo are shared by every caller.
 */
object NautilusCoupon : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusEventSender, NautilusLatestLocationFeeder {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The count
     * request reads it only after checkModuleState has run.
     */
    private lateinit var apiClient: CouponApiClient

    /**
     * This getter is evaluated on each access, so every request carries the current client id
     * rather than one cached at startup.
     */
    override val cId: String get() = NautilusIdentify.getInstance().clientId.toString()
    override val pId: String get() = NautilusIdentify.getInstance().infoSessionProgramId

    override val sendSDKVersion: Int = NautilusAppInfo.SDK_VERSION_COUPON

    override val shopAccountAppId get() = nautilusAppInfo.shopAccountAppId

    override fun getSdkVersion(): String {
        return NautilusAppInfo.SDK_VERSION
    }

    /**
     * This is fetched once when the object initializes, unlike cId and pId, which are read again
     * on each access.
     */
    override val nautilusAppInfo = NautilusAppInfo.getInstance()

    /**
     * This is null whenever infoSession is null.
     */
    override val latestInfoSessionId: Int? get() = infoSession?.infoSessionId

    /**
     * Callers receive success, a thrown exception or an API processing error through separate
     * methods. The same listener object is passed to createCoroutineExceptionHandler for the
     * failure path.
     */
    interface BaseCouponResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: CouponApiError)
    }

    interface CouponListResponseListener : BaseCouponResponseListener<List<Coupon>>

    interface CouponCountResponseListener : BaseCouponResponseListener<Int>

    /**
     * お気に入り店舗クーポン一覧取得
     */
    private suspend fun getFavoriteShopCouponList(
        offset: Int?,
        limit: Int?,
        useCache: Boolean?,
        couponIdList: List<Int>?,
        categoryIdList: List<Int>?,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>?,
        checkDateTime: NautilusZonedDateTime?
    ): List<CommonCouponListItem> {
        /**
         * The block call runs on the IO dispatcher so the Main-dispatched caller is not held up.
         * Arguments are passed by position in an order that differs from this method's parameters,
         * so they must match the block function's own parameter order.
         */
        return withContext(Dispatchers.IO) {
            return@withContext getFavoriteShopCouponListBlock(
                couponIdList,
                checkDateTime,
                searchWord,
                categoryIdList,
                limit,
                offset,
                useCache,
                sortKeys
            )
        }
    }

    /**
     * お気に入り店舗クーポン一覧取得
     * @param offset 取得対象の開始位置
     * @param limit 取得最大件数
     * @param useCache キャッシュの使用可否
     * @param couponIdList 特定のクーポンIDの指定
     * @param categoryIdList 特定のカテゴリーIDの指定
     */
    internal suspend fun getFavoriteShopCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CouponForView> {
        val couponList = getFavoriteShopCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime
        )
        // mapNotNull drops any item that convert turns into null. For example, 5 API items with 2
        // unconvertible ones yield 3 CouponForView entries.
        return couponList.mapNotNull { convert(it)?.let { coupon -> CouponForView(coupon) } }
    }

    /**
     * お気に入り店舗クーポン一覧取得
     * @param offset 取得対象の開始位置
     * @param limit 取得最大件数
     * @param useCache キャッシュの使用可否
     * @param couponIdList 特定のクーポンIDの指定
     * @param categoryIdList 特定のカテゴリーIDの指定
     * @param sortKeys クーポンの並び替え条件の指定
     * @param responseListener レスポンスを受け取るリスナー
     */
    @Deprecated(
        message = "検索ワードを指定できるメソッドの方へ移行してください",
        replaceWith = ReplaceWith("NautilusCoupon.getFavoriteShopCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)"),
    )
    /**
     * This older overload has no searchWord and always searches with searchWord = null.
     */
    @JvmStatic
    fun getFavoriteShopCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        // The named searchWord argument exists only on the newer overload, which is why this call
        // resolves there and not back to itself.
        getFavoriteShopCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            searchWord = null,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
            responseListener = responseListener
        )
    }

    /**
     * お気に入り店舗クーポン一覧取得
     * @param offset 取得対象の開始位置
     * @param limit 取得最大件数
     * @param useCache キャッシュの使用可否
     * @param couponIdList 特定のクーポンIDの指定
     * @param categoryIdList 特定のカテゴリーIDの指定
     * @param searchWord 検索キーワード
     * @param sortKeys クーポンの並び替え条件の指定
     * @param responseListener レスポンスを受け取るリスナー
     */
    @JvmStatic
    fun getFavoriteShopCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponListResponseListener
    ) {
        // Each call creates a fresh scope that is not held anywhere, so nothing here can cancel
        // the request. The listener is invoked on the Main dispatcher.
        CoroutineScope(Dispatchers.Main).launch(
            createCoroutineExceptionHandler(
                responseListener
            )
        ) {
            // If this throws, the coroutine ends before any request is made and onSuccess is not
            // called.
            checkModuleState()
            // The listener receives plain Coupon objects, not CouponForView. Items that convert
            // cannot map are left out, so the list may be shorter than what the API returned.
            responseListener.onSuccess(
                getFavoriteShopCouponList(
                    offset = offset,
                    limit = limit,
                    useCache = useCache,
                    couponIdList = couponIdList,
                    categoryIdList = categoryIdList,
                    searchWord = searchWord,
                    sortKeys = sortKeys,
                    checkDateTime = checkDateTime
                ).mapNotNull { convert(it) }
            )
        }
    }

    /**
     * お気に入り店舗クーポン件数取得
     */
    @JvmStatic
    fun getFavoriteShopCouponCount(
        checkDateTime: NautilusZonedDateTime? = null,
        responseListener: CouponCountResponseListener
    ) {
        // This uses the same launch and handler pattern as the list call, but there is no
        // withContext switch in this method.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // The request bundles app version, locale, OS version, shop account app id and the
            // current cId and pId. checkDate is null when no checkDateTime is given.
            val result = apiClient.getFavoriteShopCouponCount(
                FavoriteShopCouponCountRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    locale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    checkDate = checkDateTime?.dateTimeString
                )
            )
            // Only the count field of the response reaches the listener.
            responseListener.onSuccess(result.count)
        }
    }

    /**
     * 懸賞クーポン一覧
     */
    private suspend fun getPrizeCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        prizeCouponIdList: List<NautilusCouponIdInfo>? = null
    ): List<PrizeCouponListItem> {
        // This mirrors the favorite-shop fetch. The positional order differs from the parameter
        // list and ends with prizeCouponIdList, which the block function must accept in that
        // position.
        return withContext(Dispatchers.IO) {
            return@withContext getPrizeCouponListBlock(
                checkDateTime,
                searchWord,
                categoryIdList,
                limit,
                offset,
                useCache,
                sortKeys,
                prizeCouponIdList
            )
        }
    }

    /**
     * 懸賞クーポン一覧を表示用に変換して取得
     */
    internal suspend fun getPrizeCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null,
        prizeCouponIdList: List<NautilusCouponIdInfo>?
    ): List<CouponForView> {
        // searchWord is not forwarded here, so the prize list for view always uses its default of
        // null.
        val couponList = getPrizeCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
            prizeCouponIdList = prizeCouponIdList
        )
        // This is the same null-dropping conversion as the favorite-shop view list, so
        // unconvertible prize items are silently omitted.
        return couponList.mapNotNull { convert(it)?.let { coupon -> CouponForView(coupon) } }
    }

}
