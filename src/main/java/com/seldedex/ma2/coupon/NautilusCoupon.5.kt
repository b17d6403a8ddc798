/*
 * Serves coupon queries as a singleton. Each public entry point starts a coroutine on the main
 * dispatcher, checks module state, asks the shared API client, and hands the result to a listener.
 * Failures go to the listener through a handler built from that listener. The deprecated
 * prize-list overloads forward to the overload that filters by issue-ID info. Coupons whose
 * conversion yields null are dropped from every list.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CouponApiClient
import com.seldedex.ma2.coupon.api.CouponApiCommonCouponNormalResponse
import com.seldedex.ma2.coupon.api.PrizeCouponCountRequest
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.identify.NautilusIdentifyModule

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NautilusCoupon : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusEventSender, NautilusLatestLocationFeeder {

  /**
   * Every request here goes through this client; reading it before it has been assigned throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var apiClient: CouponApiClient

  /**
   * Separates three outcomes: a result, a thrown exception, or an API-level failure carried as a
   * CouponApiError.
   */
  interface BaseCouponResponseListener<T> {
    fun onSuccess(result: T)
    fun onFailure(exception: Exception)
    fun onApiProcessFailure(error: CouponApiError)
  }
  interface CouponListResponseListener : BaseCouponResponseListener<List<Coupon>>
  interface CouponCountResponseListener : BaseCouponResponseListener<Int>

  @Deprecated(
    message = "検索ワードを指定できるメソッドの方へ移行してください。また景品クーポンを絞り込むためにはクーポンIDだけでなく発行IDも必要であり、このメソッドでは仕様に則っていないため廃止予定です。発行IDも利用する方へ変更してください。なお現在は代替メソッドを呼ぶように実装変更してあるためcouponIdListでの絞り込みは無効です。",
    replaceWith = ReplaceWith("getPrizeCouponList(offset, limit, useCache, couponIdList, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList, responseListener)"),
  )
  /**
   * Passes null for both searchWord and prizeCouponIdList, so the request has no search word and
   * no issue-ID filter.
   */
  @JvmStatic
  fun getPrizeCouponList(
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    couponIdList: List<Int>?,
    categoryIdList: List<Int>?,
    sortKeys: List<CouponSortKey>?,
    checkDateTime: NautilusZonedDateTime?,
    responseListener: CouponListResponseListener
  ) { getPrizeCouponList(offset, limit, useCache, couponIdList, categoryIdList, null, sortKeys, checkDateTime, null, responseListener) }

  @Deprecated(
    message = "景品クーポンを絞り込むためにはクーポンIDだけでなく発行IDも必要であり、このメソッドでは仕様に則っていないため廃止予定です。発行IDも利用する方へ変更してください。なお現在は代替メソッドを呼ぶように実装変更してあるためcouponIdListでの絞り込みは無効です。",
    replaceWith = ReplaceWith("getPrizeCouponList(offset, limit, useCache, couponIdList, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList, responseListener)"),
  )
  /**
   * couponIdList is not forwarded, so it never affects the result; only prizeCouponIdList narrows
   * prize coupons.
   */
  @JvmStatic
  fun getPrizeCouponList(
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    couponIdList: List<Int>?,
    categoryIdList: List<Int>?,
    searchWord: String?,
    sortKeys: List<CouponSortKey>?,
    checkDateTime: NautilusZonedDateTime?,
    prizeCouponIdList: List<NautilusCouponIdInfo>?,
    responseListener: CouponListResponseListener
  ) { getPrizeCouponList(offset, limit, useCache, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList, responseListener ) }

  /**
   * クーポンIDではなく発行IDで絞り込む
   */
  @JvmStatic
  fun getPrizeCouponList(
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    categoryIdList: List<Int>?,
    searchWord: String?,
    sortKeys: List<CouponSortKey>?,
    checkDateTime: NautilusZonedDateTime?,
    prizeCouponIdList: List<NautilusCouponIdInfo>?,
    responseListener: CouponListResponseListener
  ) {
    // A fresh scope is created on each call, so onSuccess runs on the main thread. If
    // checkModuleState throws, the coroutine ends before any request is made.
    CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
      checkModuleState()
      // Entries whose convert() returns null are removed. For example, 10 responses with 2
      // unconvertible ones give the listener 8 coupons.
      responseListener.onSuccess(
        getPrizeCouponList(offset, limit, useCache, categoryIdList, searchWord, sortKeys, checkDateTime, prizeCouponIdList)
          .mapNotNull { it.convert() }
      )
    }
  }

  @JvmStatic
  fun getPrizeCouponCount(
    checkDateTime: NautilusZonedDateTime?,
    prizeCouponIdList: List<NautilusCouponIdInfo>? = null,
    responseListener: CouponCountResponseListener,
  ) {
    // Uses the same launch pattern as the prize list, but passes only the count field of the
    // response to onSuccess.
    CoroutineScope(Dispatchers.Main).launch(createCoroutineExceptionHandler(responseListener)) {
      checkModuleState()
      // A null checkDateTime or prizeCouponIdList becomes a null request field, so the count is
      // not narrowed by that value.
      responseListener.onSuccess(
        apiClient.getPrizeCouponCount(
          PrizeCouponCountRequest(
            appVersion = nautilusAppInfo.appVersion,
            appLocale = nautilusAppInfo.appLocale,
            osVersion = nautilusAppInfo.osVersion,
            shopAccountAppId = shopAccountAppId,
            cid = cId,
            pid = pId,
            checkDatetime = checkDateTime?.dateTimeString,
            prizeCouponIdList = prizeCouponIdList?.convertPrizeCouponId(),
          )
        ).count
      )
    }
  }

  private suspend fun getFavoriteCouponList(
    offset: Int? = null,
    limit: Int? = null
  ): List<CouponApiCommonCouponNormalResponse> {
    // Moves the client call to the IO dispatcher. The caller suspends until the call finishes,
    // which keeps the main thread free.
    return withContext(Dispatchers.IO) {
      apiClient.getFavoriteCouponList(offset, limit)
    }
  }

  internal suspend fun getFavoriteCouponForViewList(
    offset: Int? = null,
    limit: Int? = null
  ): List<CouponForView> {
    // Skips responses that fail to convert and wraps each remaining Coupon in a CouponForView. For
    // example, 5 responses with 1 unconvertible give 4 view items.
    return getFavoriteCouponList(offset, limit).mapNotNull { it.convert()?.let { CouponForView(it) } }
  }

}
