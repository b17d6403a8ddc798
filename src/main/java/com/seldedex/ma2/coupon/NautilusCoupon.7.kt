/*
 * Exposes coupon use and prize coupon publishing to callers through listener callbacks. Each
 * public entry point builds an exception handler from its listener, launches a coroutine on the
 * main dispatcher, calls checkModuleState first, and reports onSuccess only after the API call
 * returns without throwing. Requests share the app info and the values shopAccountAppId, cId and
 * pId. They are sent through apiClient, which must be assigned before any entry point runs.
 * Multi-coupon use goes through useCouponsCore to useCoupons, which moves the API call onto the IO
 * dispatcher.
 */
package com.seldedex.ma2.coupon

import android.net.Uri
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CouponApiClient
import com.seldedex.ma2.coupon.api.PublishPrizeCouponRequest
import com.seldedex.ma2.coupon.api.UseCouponRequest
import com.seldedex.ma2.coupon.api.UseCouponResponse
import com.seldedex.ma2.coupon.api.UseCouponTargetId
import com.seldedex.ma2.identify.NautilusIdentifyModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

object NautilusCoupon : NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusEventSender,
    NautilusLatestLocationFeeder {

    /**
     * Common callback contract for this object's operations, with T as the success payload: Unit
     * for coupon use and the converted coupon list for publishing.
     */
    interface BaseCouponResponseListener<T> {
        fun onSuccess(result: T)
        fun onFailure(exception: Exception)
        fun onApiProcessFailure(error: CouponApiError)
    }

    interface UseCouponResponseListener : BaseCouponResponseListener<Unit>

    interface PublishCouponResponseListener : BaseCouponResponseListener<List<PrizeCoupon>>

    /**
     * クーポンの使用を行う
     * @param couponUseInfo 使用対象のクーポン情報
     * @param exchangeCode ポップアップIDなどの指定
     * @param responseListener 実行結果を返すためのリスナー
     */
    @JvmStatic
    fun useCoupon(
        couponUseInfo: CouponUseInfo,
        exchangeCode: String?,
        optionalParameters: Map<String, String>?,
        responseListener: UseCouponResponseListener
    ) {
        /**
         * The coupon ID and type are read before any coroutine starts, so a coupon without a type
         * fails synchronously on the caller's thread.
         */
        val couponId = couponUseInfo.coupon.couponId
        /**
         * When couponType is null, onFailure is invoked directly and the method returns, so no API
         * request is made and the exception handler is not involved.
         */
        val couponType = couponUseInfo.coupon.couponType ?: run {
            responseListener.onFailure(Exception("Unexpected!!"))
            return
        }

        // NOTE: コルーチン内で発生した例外を処理するために CoroutineExceptionHandler のインスタンスを用意
        val coroutineExceptionHandler = createCoroutineExceptionHandler(responseListener)

        /**
         * A fresh scope is created per call and launch returns immediately. The result reaches the
         * listener later, on the main dispatcher, and nothing here keeps or cancels the job.
         */
        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            // モジュールの状態が想定と異なる場合はそこで例外処理させる
            checkModuleState()
            // This passes named couponId and couponType arguments, so it resolves to a different
            // useCoupon overload, not to this public method.
            useCoupon(
                couponId = couponId,
                couponType = couponType,
                exchangeId = couponUseInfo.exchangeId,
                exchangeCode = exchangeCode,
                optionParams = optionalParameters)
            // Reached only if checkModuleState and the call above completed without throwing,
            // because any exception skips this line and goes to coroutineExceptionHandler.
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * The request is assembled inside withContext(Dispatchers.IO), so the caller suspends on the
     * main dispatcher while the network work runs off it. The API response is returned to the
     * caller.
     */
    private suspend fun useCoupons(
        targetIdList: List<UseCouponTargetId>,
        exchangeCode: String? = null,
        optionParams: Map<String, String>? = null
    ): UseCouponResponse = withContext(Dispatchers.IO) {
        // クーポン使用APIの実行
        val options = optionParams?.let { convert(it) }
        apiClient.useCoupon(
            request = UseCouponRequest(
                appVersion = nautilusAppInfo.appVersion,
                appLocale = nautilusAppInfo.appLocale,
                osVersion = nautilusAppInfo.osVersion,
                shopAccountAppId = shopAccountAppId,
                cId = cId,
                pId = pId,
                targetIdList = targetIdList,
                exchangeCode = exchangeCode,
                options = options
            )
        )
    }

    /**
     * Thin wrapper that discards the UseCouponResponse. Success for the caller therefore means
     * only that useCoupons returned without throwing.
     */
    private suspend fun useCouponsCore(
        targetIdList: List<UseCouponTargetId>,
        exchangeCode: String? = null,
        optionParams: Map<String, String>? = null
    ) {
        useCoupons(targetIdList, exchangeCode, optionParams)
    }

    /**
     * 複数クーポンの使用
     * @param couponUseInfoList 使用対象のクーポン情報のリスト
     * @param exchangeCode ポップアップIDなどの指定
     * @param responseListener 実行結果を返すためのリスナー
     */
    @JvmStatic
    fun useCoupons(
        couponUseInfoList: List<CouponUseInfo>,
        exchangeCode: String? = null,
        optionalParameters: Map<String, String>?,
        responseListener: UseCouponResponseListener
    ) {
        // NOTE: コルーチン内で発生した例外を処理するために CoroutineExceptionHandler のインスタンスを用意
        val coroutineExceptionHandler = createCoroutineExceptionHandler(responseListener)

        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            // モジュールの状態が想定と異なる場合はそこで例外処理させる
            checkModuleState()
            // Entries that convert maps to null are dropped silently. For example, if one of three
            // CouponUseInfo values yields null, the request carries two target IDs and the
            // listener still gets onSuccess.
            val targetIdList = couponUseInfoList.mapNotNull { convert(it) }
            // An empty input list, or one where every entry converts to null, reports failure
            // without calling the API.
            if (targetIdList.isEmpty()) {
                responseListener.onFailure(Exception("Unexpected!!"))
                return@launch
            }
            useCouponsCore(
                targetIdList = targetIdList,
                exchangeCode = exchangeCode,
                optionParams = optionalParameters)
            responseListener.onSuccess(Unit)
        }
    }

    /**
     * クーポン発券
     * @param trigger クーポン発券のトリガー
     * @param responseListener 実行結果を返すためのリスナー
     */
    @JvmStatic
    fun publishPrizeCoupon(
        trigger: CouponPublishTrigger,
        responseListener: PublishCouponResponseListener
    ) {
        // NOTE: コルーチン内で発生した例外を処理するために CoroutineExceptionHandler のインスタンスを用意
        val coroutineExceptionHandler = createCoroutineExceptionHandler(responseListener)

        CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
            // モジュールの状態が想定と異なる場合はそこで例外処理させる
            checkModuleState()
            // Reading the lateinit apiClient happens inside the coroutine, so if it is unassigned
            // the resulting exception goes to coroutineExceptionHandler rather than the caller.
            val apiClient = this@NautilusCoupon.apiClient

            // クーポン発行APIの実行
            val response = apiClient.publishPrizeCoupon(
                request = PublishPrizeCouponRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    publishCouponTrigger = trigger.publishTriggerType.typeValue,
                    codeText = trigger.codeText,
                    cardNumber = trigger.cardNumber,
                    cardType = trigger.cardType,
                    couponIdList = trigger.couponIdList
                )
            )

            // 返却結果の変換
            val publishedCoupons = response.items?.map {
                // Each response item is mapped field by field. Nullable date strings, URLs and
                // type values stay null when absent instead of being converted.
                PrizeCoupon(
                    exchangeId = it.exchangeId!!, // exchangeIdがnullになる返却はAPIとして想定していない
                    couponId = it.couponId,
                    couponManageTitle = it.couponManageTitle,
                    couponImageText = it.couponImageText,
                    couponText = it.couponText,
                    noticeText = it.noticeText,
                    publishedDatetime = NautilusZonedDateTime(it.releaseDatetime),
                    closedDatetime = it.closeDatetime?.let { s -> NautilusZonedDateTime(s) },
                    useStartDatetime = it.useStartDatetime?.let { s -> NautilusZonedDateTime(s) },
                    useEndDatetime = it.useEndDatetime?.let { s -> NautilusZonedDateTime(s) },
                    barcode = it.barcode,
                    barcodeImageUrl = it.barcodeImagePath?.let { s -> Uri.parse(s) },
                    couponCode = it.couponCode,
                    maxSheet = it.maxSheet,
                    couponUseType = it.useType?.let { typeValue -> CouponUseType.fromTypeValue(typeValue) },
                    useLimit = it.useLimit,
                    categoryIds = it.categoryIds,
                    sortNo = it.sortNo,
                    searchWord = it.searchWord,
                    couponImages = it.couponImageList?.mapNotNull { model ->
                        // いずれかがnullの場合には利用不可能としてnullを返す
                        if (model.imagePath == null || model.aspectRatio == null || model.sortNo == null) return@mapNotNull null
                        // Reached only when imagePath, aspectRatio and sortNo are all present, so
                        // incomplete images are dropped from couponImages rather than failing the
                        // coupon.
                        CouponImage(
                            imageUrl = Uri.parse(model.imagePath),
                            aspectRatio = model.aspectRatio.toDouble(),
                            sortNo = model.sortNo
                        )
                    },
                    usedDatetime = it.useDatetime?.let { s -> NautilusZonedDateTime(s) },
                    couponType = it.couponType?.let { typeValue -> CouponType.fromTypeValue(typeValue) },
                    flgFav = it.flagFavorite,
                    cntUse = it.useCount,
                    storeAlias = it.alias
                )
            }

            // A response with null items is reported as an empty list, so the listener never
            // receives null.
            responseListener.onSuccess(publishedCoupons ?: listOf())
        }
    }

    /**
     * Shared by every entry point and only readable after assignment. It is internal, so code in
     * the same module must assign it before any public call.
     */
    internal lateinit var apiClient: CouponApiClient
}
