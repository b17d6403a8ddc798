/*
 * Acts as the coupon module's single entry point. Core app properties are read through from
 * NautilusApp, and the cId and pId identifiers come from NautilusIdentify, so nothing is stored
 * here. The object converts coupon API response and request types to and from the public models in
 * both directions, with sort keys mapped one to one. Results go back through typed listeners that
 * each have three outcomes. Any throwable in a coroutine that uses CouponExceptionHandler reaches
 * the listener's onFailure as an IO_EXCEPTION error.
 */
package com.seldedex.ma2.coupon

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.Category
import com.seldedex.ma2.coupon.api.CouponApiCommonCouponNormalResponse
import com.seldedex.ma2.coupon.api.CouponId
import com.seldedex.ma2.coupon.api.CouponSort
import com.seldedex.ma2.coupon.api.SortKeyName
import com.seldedex.ma2.coupon.api.SortType
import com.seldedex.ma2.coupon.api.UseCouponOption
import com.seldedex.ma2.coupon.api.UseCouponTargetId
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.NautilusIdentifyModule
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler

object NautilusCoupon: NautilusModule, NautilusCore, NautilusIdentifyModule, NautilusEventSender, NautilusLatestLocationFeeder {

    /**
     * Name of the JSON file from which this module's configuration is read.
     */
    override val configFileName: String get() = "moduleapps-coupon.json"

    interface NautilusCouponUseValidObserver {
        fun onCouponInvalid(coupon: Coupon)
    }

    /**
     * Three separate outcomes: onSuccess carries the typed result, onFailure receives thrown
     * exceptions, and onApiProcessFailure receives an error code that the API itself reported.
     */
    interface BaseCouponResponseListener<T> {

        fun onSuccess(result: T)
        fun onFailure(exception: java.lang.Exception)
        fun onApiProcessFailure(error: CouponApiError)
    }

    /***
     *  クーポン一覧取得
     ***/
    interface CouponListResponseListener: BaseCouponResponseListener<List<Coupon>>

    /***
     *  クーポン一覧総数取得
     ***/
    interface CouponCountResponseListener: BaseCouponResponseListener<Int>

    /***
     *  クーポンカテゴリー一覧取得
     ***/
    interface CategoryListResponseListener: BaseCouponResponseListener<List<CouponCategory>>

    /***
     *  クーポンお気に入り更新
     ***/
    interface UpdateFavoriteResponseListener: BaseCouponResponseListener<Unit>

    /***
     *  クーポン使用
     ***/
    interface UseCouponResponseListener: BaseCouponResponseListener<Unit>

    /***
     *  クーポンログ送信
     ***/
    interface SendCouponLogResponseListener: BaseCouponResponseListener<Unit>

    /***
     *  クーポン配布
     ***/
    interface PublishCouponResponseListener: BaseCouponResponseListener<List<PrizeCoupon>>


    /**
     * Typed as NautilusCore, so each property below is forwarded on every read and never cached; a
     * change in NautilusApp is seen here at once.
     */
    private val appDelegate: NautilusCore = NautilusApp
    override val nautilusConfig get() = appDelegate.nautilusConfig
    override val nautilusAppInfo get() = appDelegate.nautilusAppInfo
    override val nautilusDeviceInfo get() = appDelegate.nautilusDeviceInfo
    override val applicationContext get() = appDelegate.applicationContext
    override val nautilusApiKey get() = appDelegate.nautilusApiKey
    override val shopAccountAppId get() = appDelegate.shopAccountAppId
    override val cryptographyUtil get() = appDelegate.cryptographyUtil
    override val nautilusLogLevel get() = appDelegate.nautilusLogLevel
    /**
     * Both getter and setter pass through to NautilusApp, so a listener set through this object
     * replaces the app-wide one.
     */
    override var nautilusGlobalEventListener
        get() = appDelegate.nautilusGlobalEventListener
        set(value) {
            appDelegate.nautilusGlobalEventListener = value
        }
    /**
     * cId and pId are read live from the NautilusIdentify singleton on each access.
     */
    private val identifyDelegate: NautilusIdentify = NautilusIdentify
    override val cId get() = identifyDelegate.cId
    override val pId get() = identifyDelegate.pId

    /**
     * Reads the location by casting NautilusApp itself, because appDelegate is typed only as
     * NautilusCore and does not expose latestLocation.
     */
    override val latestLocation get() = (NautilusApp as NautilusLatestLocationFeeder).latestLocation


    /**
     * The lifecycle callbacks and onPause/onResume are empty, so this module does nothing on
     * activity or app state changes.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * Any throwable, not only I/O errors, is reported to the listener as IO_EXCEPTION.
     * Throwable.toString already includes the message, so IOException("timeout") produces the text
     * "java.io.IOException: timeout: timeout".
     */
    private class CouponExceptionHandler<T>(key: CoroutineExceptionHandler.Key, private val responseListener: BaseCouponResponseListener<T>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = "$exception: ${exception.message}"
            responseListener.onFailure(CouponException.create(CouponApiError.IO_EXCEPTION, message))
        }

    }

    /**
     * Passing the CoroutineExceptionHandler companion Key lets the coroutine machinery find this
     * element as the context's exception handler.
     */
    private fun <T> createCoroutineExceptionHandler(responseListener: BaseCouponResponseListener<T>): CoroutineExceptionHandler {
        return CouponExceptionHandler(CoroutineExceptionHandler, responseListener)
    }

    /**
     * Builds a Coupon from the API response. The release datetime is always converted, while each
     * other datetime, the barcode image path, use type and coupon type stay null when absent. A
     * null image list stays null instead of becoming empty.
     */
    private fun convert(response: CouponApiCommonCouponNormalResponse): Coupon? {
        return try {
            Coupon(
                    id = response.couponId,
                    title = response.couponManageTitle,
                    summary = response.couponImageText,
                    content = response.couponText,
                    notice = response.noticeText,
                    openedTime = NautilusZonedDateTime(response.releaseDatetime),
                    closedTime = (response.closeDatetime?.let { NautilusZonedDateTime(it) }),
                    useStartTime = (response.useStartDatetime?.let { NautilusZonedDateTime(it) }),
                    useLimitTime = (response.useEndDatetime?.let { NautilusZonedDateTime(it) }),
                    barcode = response.barcode,
                    barcodeImageUri = (response.barcodeImagePath?.let { Uri.parse(it) }),
                    couponCode = response.couponCode,
                    maxSheet = response.maxSheet,
                    useType = response.useType?.let{ CouponUseType.fromTypeValue(it) },
                    useLimit = response.useLimit,
                    categoryIds = response.categoryIds,
                    sortNo = response.sortNo,
                    searchWord = response.searchWord,
                    images = (response.couponImageList?.mapNotNull{
                        // An image entry with any of the three fields missing is dropped. For
                        // example, three entries where one lacks aspectRatio give two CouponImage
                        // values.
                        if (it.imagePath == null || it.aspectRatio == null || it.sortNo == null) {
                            null
                        } else {
                            CouponImage(Uri.parse(it.imagePath), it.aspectRatio, it.sortNo)
                        }
                    }),
                    useTime = (response.useDatetime?.let { NautilusZonedDateTime(it) }),
                    couponType = response.couponType?.let { CouponType.fromTypeValue(it) },
                    isFavorite = response.flagFavorite,
                    useCount = response.useCount,
                    alias = response.alias,
                    exchangeId = response.exchangeId
            )
        } catch (e: NumberFormatException) {
            // A NumberFormatException anywhere in the construction discards the whole coupon,
            // never a partial one. Other exception types are not caught here.
            null
        }
    }

    /**
     * Copies the fields one to one; only categoryName is renamed to name.
     */
    private fun convert(category: Category): CouponCategory {
        return CouponCategory(
            categoryId = category.categoryId,
            parentCategoryId = category.parentCategoryId,
            hierarchy = category.hierarchy,
            name = category.categoryName,
            sortNo = category.sortNo,
            alias = category.alias
        )
    }

    /**
     * The coupon type selects the target-id factory. Any type not listed yields null, and so does
     * a PRIZE coupon without an exchangeId.
     */
    private fun convert(info: CouponUseInfo): UseCouponTargetId? {
        return when (info.coupon.couponType) {
            CouponType.COMMON -> UseCouponTargetId.createUseCommonCouponTargetId(info.coupon.couponId, CouponType.COMMON)
            CouponType.PRIVATE -> UseCouponTargetId.createUsePrivateCouponTargetId(info.coupon.couponId, CouponType.PRIVATE)
            CouponType.FAVORITE_SHOP -> UseCouponTargetId.createUseFavoriteShopCouponTargetId(info.coupon.couponId, CouponType.FAVORITE_SHOP)
            CouponType.PRIZE -> {
                // Prize coupons are identified by coupon id plus exchange id, so a missing
                // exchangeId gives null rather than a partial id.
                info.exchangeId?.let { UseCouponTargetId.createUsePrizeCouponTargetId(info.coupon.couponId, it, CouponType.PRIZE) }
            }
            else -> null
        }
    }

    /**
     * Keeps the caller's order, so the first key stays the primary sort; an empty list gives no
     * sort criteria.
     */
    private fun convert(sortKeys: List<CouponSortKey>): List<CouponSort> {
        return sortKeys.map {
            val sortKeyName = convertSortKeyName(it)
            val sortType = convertSortType(it)
            CouponSort.createCouponSort(sortKeyName, sortType)}
    }

    /**
     * Pairs each coupon id with its exchange id in input order, for the prize-coupon API calls.
     */
    internal fun convertPrizeCouponId(couponIds: List<NautilusCouponIdInfo>): List<CouponId> = couponIds.map {
        CouponId(it.couponId, it.exchangeId)
    }

    /**
     * The when has no else branch. As an expression it must cover every KeyName, so a new key name
     * needs a mapping here before this compiles.
     */
    private fun convertSortKeyName(sortKey: CouponSortKey): SortKeyName {
        return when (sortKey.keyName) {
            // The public "publish" wording maps to the API's release and close datetime keys.
            CouponSortKey.KeyName.PUBLISH_START_DATE_TIME -> SortKeyName.RELEASE_DATETIME
            CouponSortKey.KeyName.PUBLISH_END_DATE_TIME -> SortKeyName.CLOSE_DATETIME
            CouponSortKey.KeyName.USE_START_DATE_TIME -> SortKeyName.USE_START_DATETIME
            CouponSortKey.KeyName.USE_END_DATE_TIME -> SortKeyName.USE_END_DATETIME
            CouponSortKey.KeyName.SORT_NUMBER -> SortKeyName.SORT_NO
        }
    }

    private fun convertSortType(sortKey: CouponSortKey): SortType {
        return when (sortKey.order) {
            CouponSortKey.Order.ASCENDING -> SortType.ASC
            CouponSortKey.Order.DESCENDING -> SortType.DESC
        }
    }

    /**
     * One option per map entry, in the map's iteration order; an empty map gives an empty list.
     */
    private fun convert(optionMap: Map<String, String>): List<UseCouponOption> {
        return optionMap.map { (key, value) -> UseCouponOption(key, value) }
    }

    /**
     * Reorders the arguments: exchangeId moves ahead of exchangeCode. The call therefore matches
     * the other useCoupon overload by its parameter types, not this one.
     */
    internal suspend fun useCoupon(couponId: Int, couponType: CouponType, exchangeCode: String?, optionParams: Map<String, String>?, exchangeId: Int?) {
        useCoupon(couponId, couponType, exchangeId, exchangeCode, optionParams)
    }


    /***
     *  クーポン使用
     *
     *  @param couponUseInfo クーポン使用対象クーポン情報
     *  @param map クーポン使用時に保存する任意情報
     *  @param responseListener 結果を返す使用クーポンレスポンスリスナー
     */
    @JvmStatic
    fun useCoupon(couponUseInfo: CouponUseInfo, map: Map<String, String>?, responseListener: UseCouponResponseListener) {
        // Named arguments select the overload that takes an exchange code, leaving it at its default
        useCoupon(couponUseInfo, optionalParameters = map, responseListener = responseListener)
    }

    /***
     * クーポン一括使用
     *
     *  @param couponUseInfoList クーポン使用対象クーポン情報一覧
     *  @param map クーポン使用時に保存する任意情報
     *  @param responseListener 結果を返す使用クーポンレスポンスリスナー
     */
    @JvmStatic
    fun useCoupons(couponUseInfoList: List<CouponUseInfo>, map: Map<String, String>?, responseListener: UseCouponResponseListener) {
        // Named arguments select the overload that takes an exchange code, leaving it at its default
        useCoupons(couponUseInfoList, optionalParameters = map, responseListener = responseListener)
    }
}
