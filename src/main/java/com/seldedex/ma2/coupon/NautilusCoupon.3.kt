/*
 * Runs coupon count and private coupon list requests and hands each result to a caller-supplied
 * listener. Each public entry point launches a coroutine on the main dispatcher with an exception
 * handler built from its listener. Inside, it calls checkModuleState before using apiClient and
 * then delivers the result through onSuccess. The private suspend getPrivateCouponList performs
 * the list request on the IO dispatcher and returns raw items. Both the public list overload and
 * getPrivateCouponForViewList convert those items and drop any whose conversion returns null.
 * apiClient is lateinit, so it must be assigned before any request runs.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CommonCouponCountRequest
import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.CouponApiClient
import com.seldedex.ma2.coupon.api.CouponApiCommonCouponNormalResponse
import com.seldedex.ma2.coupon.api.PrivateCouponCountRequest
import com.seldedex.ma2.coupon.api.PrivateCouponListRequest
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.identify.NautilusIdentifyModule
import kotlin.ReplaceWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * クーポン機能に関するオブジェクトです。
 */
object NautilusCoupon : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusEventSender, NautilusLatestLocationFeeder {

    /**
     * APIクライアント
     */
    internal lateinit var apiClient: CouponApiClient

    /**
     * Shared callback shape for one asynchronous request; T is Int for the count listener and
     * List<Coupon> for the list listener declared below.
     */
    interface BaseCouponResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: CouponApiError)
    }

    interface CouponCountResponseListener : BaseCouponResponseListener<Int>

    interface CouponListResponseListener : BaseCouponResponseListener<List<Coupon>>

    @JvmStatic
    fun getCommonCouponCount(checkDateTime: NautilusZonedDateTime?, responseListener: CouponCountResponseListener) {
        /**
         * A fresh CoroutineScope is made for each call, and nothing here keeps or cancels the job.
         * onSuccess therefore runs on the main dispatcher, and exceptions thrown in the block go
         * to the handler made from the listener.
         */
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            // Runs inside the coroutine, so a failure here reaches the exception handler instead
            // of being thrown to the caller.
            checkModuleState()
            // The second constructor parameter is left at its default value
            val result = apiClient.getCommonCouponCount(CommonCouponCountRequest(nautilusAppInfo.appVersion, appLocale = nautilusAppInfo.appLocale, osVersion = nautilusAppInfo.osVersion, shopAccountAppId = shopAccountAppId, cId = cId, pId = pId, checkDateTime = checkDateTime?.dateTimeString))
            // Only the count field of the response is reported.
            responseListener.onSuccess(result.count)
        }
    }

    private suspend fun getPrivateCouponList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        searchWord: String? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CommonCouponListItem> {
        // The request runs on the IO dispatcher, and the suspended caller resumes on its own
        // dispatcher once the list arrives.
        return withContext(Dispatchers.IO) {
            apiClient.getPrivateCouponList(
                PrivateCouponListRequest(
                    couponIdList = couponIdList,
                    checkDateTime = checkDateTime?.dateTimeString,
                    searchWord = searchWord,
                    categoryIdList = categoryIdList,
                    limit = limit,
                    offset = offset,
                    useCache = useCache,
                    sort = sortKeys?.convert()
                )
            ).couponList
        }
    }

    internal suspend fun getPrivateCouponForViewList(
        offset: Int? = null,
        limit: Int? = null,
        useCache: Boolean? = null,
        couponIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null,
        sortKeys: List<CouponSortKey>? = null,
        checkDateTime: NautilusZonedDateTime? = null
    ): List<CouponForView> {
        // searchWord is skipped, so it stays null, and the later arguments must be named. Every
        // item is cast to CouponApiCommonCouponNormalResponse; any other type makes the cast
        // throw. Items whose convert() returns null are dropped before wrapping in CouponForView.
        return getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, sortKeys = sortKeys, checkDateTime = checkDateTime).mapNotNull { item -> (item as CouponApiCommonCouponNormalResponse).convert()?.let { CouponForView(it) } }
    }

    /*
    * 検索ワードを指定できるメソッドの方へ移行してください
    **/
    @Deprecated("検索ワードを指定できるメソッドの方へ移行してください", ReplaceWith("NautilusCoupon.getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)"))
    @JvmStatic
    fun getPrivateCouponList(offset: Int?, limit: Int?, useCache: Boolean?, couponIdList: List<Int>?, categoryIdList: List<Int>?, sortKeys: List<CouponSortKey>?, checkDateTime: NautilusZonedDateTime?, responseListener: CouponListResponseListener){
        // Delegates with searchWord set to null, so results match the newer overload called
        // without a search filter.
        getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, responseListener)
    }

    @JvmStatic
    fun getPrivateCouponList(offset: Int?, limit: Int?, useCache: Boolean?, couponIdList: List<Int>?, categoryIdList: List<Int>?, searchWord: String?,sortKeys: List<CouponSortKey>?, checkDateTime: NautilusZonedDateTime?, responseListener: CouponListResponseListener) {
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            val result = getPrivateCouponList(offset, limit, useCache, couponIdList, categoryIdList, searchWord, sortKeys, checkDateTime)
            // Uses the same cast and null-dropping conversion as the view path, but returns the
            // converted Coupon objects without wrapping.
            responseListener.onSuccess(result.mapNotNull { item -> (item as CouponApiCommonCouponNormalResponse).convert() })
        }
    }

    @JvmStatic
    fun getPrivateCouponCount(checkDateTime: NautilusZonedDateTime?, responseListener: CouponCountResponseListener) {
        // Same flow as getCommonCouponCount, but built from PrivateCouponCountRequest and sent to
        // the private count endpoint.
        CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
            checkModuleState()
            // The second constructor parameter is left at its default value
            val result = apiClient.getPrivateCouponCount(PrivateCouponCountRequest(nautilusAppInfo.appVersion, appLocale = nautilusAppInfo.appLocale, osVersion = nautilusAppInfo.osVersion, shopAccountAppId = shopAccountAppId, cId = cId, pId = pId, checkDateTime = checkDateTime?.dateTimeString))
            responseListener.onSuccess(result.count)
        }
    }

}
