/*
 * Works out when a used coupon stops being valid, from its use time and the configured limit type,
 * and notifies observers once that moment has passed. calculateUsedCouponValidEndDate yields the
 * end time, and isValidUsedCoupon and calculateUsedCouponValidDurationFromNow compare it with
 * server time. registerCouponUseValidObserver needs both checks to pass before it schedules one
 * timer coroutine per coupon id. useValidTable is the shared state: each entry pairs that timer's
 * Job with its observers. The unregister functions shrink an entry or remove it, and the Job is
 * cancelled when no observers remain.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.NautilusCore
import com.seldedex.ma2.core.NautilusErrorCode
import com.seldedex.ma2.core.NautilusEventSender
import com.seldedex.ma2.core.NautilusLatestLocationFeeder
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.DatetimeUtil.getDateTimeString
import com.seldedex.ma2.core.datetime.DatetimeUtil.isBefore
import com.seldedex.ma2.core.datetime.DatetimeUtil.isEqual
import com.seldedex.ma2.core.datetime.DatetimeUtil.modifyDatetime
import com.seldedex.ma2.core.datetime.NautilusDateTimeParseException
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.api.CouponApiCommonErrorResponse
import com.seldedex.ma2.coupon.config.UseLimitType
import com.seldedex.ma2.identify.NautilusIdentifyModule
import com.seldedex.ma2.server_time.NautilusServerTime
import com.seldedex.ma2.util.network.MaBaasApiInvalidStatusCodeException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.Pair
import kotlin.ReplaceWith

object NautilusCoupon : NautilusModule, NautilusCore, NautilusIdentifyModule,
    NautilusEventSender, NautilusLatestLocationFeeder {

    /**
     * This is lateinit, so reading it before assignment throws. It supplies the limit type, the
     * default hour limit and the fixed-period length in seconds.
     */
    internal lateinit var config: NautilusCouponConfig

    /**
     * クーポン利用可否を監視するための Observer
     * クーポンを登録するAPIからクーポンの利用可否を観察することができる
     */
    interface NautilusCouponUseValidObserver {
        /**
         * クーポンが有効期限を過ぎて利用不可になったことを通知する
         * @param coupon 利用不可になったクーポン
         */
        fun onCouponInvalid(coupon: Coupon)
    }

    /**
     * 利用期限の計算で使う日時の書式
     */
    private const val FIXED_PERIOD_FORMAT: String = "uuuu-MM-dd'T'HH:mm:ssXXX"

    /**
     * Keyed by couponId. Each value pairs the single timer Job for that coupon with its observers,
     * and the list is always replaced rather than mutated in place.
     */
    internal val useValidTable =
        mutableMapOf<Int, Pair<Job, List<NautilusCouponUseValidObserver>>>()

    /**
     * [coupon]が使用済みで、現在日時が有効期限内であるかを返す
     */
    @JvmStatic
    fun isValidUsedCoupon(coupon: Coupon): Boolean {
        // A coupon that has never been used has no end time, so it is never reported as valid.
        if (coupon.couponUseDateTime == null) {
            return false
        }

        // A null end time, for example when the FIXED_PERIOD result cannot be formatted back into
        // a string, also means not valid.
        val couponValidEndDate = calculateUsedCouponValidEndDate(coupon)?.dateTimeString
            ?: return false
        // The end instant itself counts as valid. A missing server time or any exception thrown
        // during the comparison yields false.
        return try {
            (NautilusServerTime.now()?.dateTimeString
                ?: return false).let { nowDateTime ->
                // 現在日時が有効期限内または有効期限ちょうどの場合有効とする
                nowDateTime.isEqual(couponValidEndDate) ||
                        nowDateTime.isBefore(couponValidEndDate)
            }
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * [coupon]から仕様上の使用済みサービスクーポンの有効期限日時を計算する
     * [coupon]が使用済みサービスでない(有効期限日時が存在しない)場合nullを返却する
     */
    @JvmStatic
    fun calculateUsedCouponValidEndDate(coupon: Coupon): NautilusZonedDateTime? {
        checkModuleState(false)

        // With no use time there is nothing to extend, so the result is null.
        return coupon.couponUseDateTime?.let {
            when (config.defaultUseLimitType) {
                // The coupon's own useLimit takes precedence, and config.defaultUseLimit is used
                // only when that is null. The value is passed as the hour argument to
                // modifyDatetime with zero minutes, seconds and milliseconds.
                UseLimitType.FIXED_HOUR -> DatetimeUtil.convertNautilusZonedDateTime(
                    it.dateTimeString.modifyDatetime(
                        hour = coupon.useLimit ?: config.defaultUseLimit,
                        minute = 0,
                        second = 0,
                        millisecond = 0
                    )
                )
                // defaultFixedPeriodUseLimit is in seconds and is scaled to milliseconds. With
                // 3600, the end is the use time plus 3,600,000 ms, one hour later. The result is
                // reformatted in FIXED_PERIOD_FORMAT.
                UseLimitType.FIXED_PERIOD -> (DatetimeUtil.getEpochMilli(
                    it.dateTimeString,
                    FIXED_PERIOD_FORMAT,
                    Locale.JAPAN
                ) + config.defaultFixedPeriodUseLimit * 1000L)
                    .let { epochMillis ->
                        epochMillis.getDateTimeString(FIXED_PERIOD_FORMAT)
                    }
                    ?.let { validEndDateString ->
                        DatetimeUtil.convertNautilusZonedDateTime(validEndDateString)
                    }
            }
        }
    }

    /**
     * 利用期限を計算します<br />
     * <b>設定値'ma_coupon_default_use_limit_type' に'fixed_hour' を指定した場合、MA2 BaaS API レスポンスの考慮が必要なため非推奨とします</b><br />
     *
     * @param useDatetime MA2 BaaS API から取得されたクーポンの利用時刻
     * @return [NautilusZonedDateTime] (利用期限の日時), 計算できなかった場合は null
     */
    @Deprecated("設定値'ma_coupon_default_use_limit_type' に'fixed_hour' を指定した場合、MA2 BaaS API レスポンスの考慮が必要なため",
        ReplaceWith("NautilusCoupon.calculateUsedCouponValidEndDate(coupon)"))
    @JvmStatic
    @Throws(NautilusDateTimeParseException::class)
    fun calculateUsedCouponValidEndDate(useDatetime: String?): NautilusZonedDateTime? {
        checkModuleState(false)
        return useDatetime?.let {
            when (config.defaultUseLimitType) {
                // Unlike the coupon overload, this one has no coupon, so it always uses
                // config.defaultUseLimit and ignores any per-coupon useLimit.
                UseLimitType.FIXED_HOUR -> DatetimeUtil.convertNautilusZonedDateTime(
                    it.modifyDatetime(
                        hour = config.defaultUseLimit,
                        minute = 0,
                        second = 0,
                        millisecond = 0
                    )
                )
                UseLimitType.FIXED_PERIOD -> (DatetimeUtil.getEpochMilli(
                    it, FIXED_PERIOD_FORMAT, Locale.JAPAN) + config.defaultFixedPeriodUseLimit * 1000L)
                    .let { epochMillis ->
                        epochMillis.getDateTimeString(FIXED_PERIOD_FORMAT)
                    }
                    ?.let { validEndDateString ->
                        DatetimeUtil.convertNautilusZonedDateTime(validEndDateString)
                    }
            }
        }
    }

    /**
     * [coupon]から使用済みサービスクーポンの有効期間(秒)を現在日時から計算する
     * [coupon]が使用済みサービスでない(有効期限日時が存在しない)場合や、有効期限を過ぎている場合はInt.MIN_VALUEを返却する
     */
    @JvmStatic
    fun calculateUsedCouponValidDurationFromNow(coupon: Coupon): Int {
        checkModuleState(false)

        if (coupon.couponUseDateTime == null) {
            // Int.MIN_VALUE is the sentinel for "no remaining validity", and callers test for a
            // positive result.
            return Int.MIN_VALUE
        }

        val validEndDateTimeString = calculateUsedCouponValidEndDate(coupon)?.dateTimeString
            ?: return Int.MIN_VALUE
        return DatetimeUtil.getEpochMilli(validEndDateTimeString,
            FIXED_PERIOD_FORMAT, Locale.JAPAN).let { validEndEpochMillis ->
            try {
                // The remaining time is end minus now in milliseconds. A positive difference
                // returns directly from the function, truncated to seconds, so 90,500 ms gives 90.
                // A zero or negative difference, a missing server time or an exception all give
                // Int.MIN_VALUE.
                NautilusServerTime.now()?.dateTimeString?.let { nowDateTimeString ->
                    (validEndEpochMillis -
                            DatetimeUtil.getEpochMilli(
                                nowDateTimeString,
                                FIXED_PERIOD_FORMAT,
                                Locale.JAPAN
                            ))
                        .let { validDurationMillis ->
                            if (validDurationMillis > 0) {
                                // milliseconds to seconds
                                return (validDurationMillis / 1000).toInt()
                            }
                            Int.MIN_VALUE
                        }
                } ?: Int.MIN_VALUE
            } catch (e: Throwable) {
                Int.MIN_VALUE
            }
        }
    }

    /**
     * クーポンの利用可否を監視するためのObserverを登録
     *
     * @see unregisterCouponUseValidObserver
     */
    @JvmStatic
    fun registerCouponUseValidObserver(
        coupon: Coupon,
        observer: NautilusCouponUseValidObserver
    ): Boolean {
        checkModuleState(false)

        // Both checks are needed. isValidUsedCoupon accepts the exact end instant, but a timer
        // needs a strictly positive duration.
        val durationToInvalid = calculateUsedCouponValidDurationFromNow(coupon)
        if (!(isValidUsedCoupon(coupon) && durationToInvalid > 0)) {
            return false
        }

        val couponId = coupon.couponId
        // Only the first observer for a coupon creates a timer. Later observers join the existing
        // entry and reuse that timer's schedule.
        val observerPair = useValidTable[couponId]
        if (observerPair == null) {
            val job: Job = CoroutineScope(Job() + Dispatchers.Default).launch {
                // The wait is one second past the computed duration, so the coupon is already
                // expired when observers fire. A duration of 90 gives a delay of 91,000 ms.
                delay((durationToInvalid + 1) * 1000L)
                withContext(Dispatchers.Main) {
                    // The table is read when the timer fires, so observers added after scheduling
                    // are notified too. Callbacks run on the Main dispatcher.
                    useValidTable[couponId]?.second?.forEach { it.onCouponInvalid(coupon) }
                }
                // The entry is removed after notification, so a later registration for the same
                // coupon starts a fresh timer.
                useValidTable.remove(couponId)
            }
            // The entry is stored right after launch with the new Job and a one-element observer
            // list.
            useValidTable[couponId] =
                Pair(job, listOf(observer))
            job.start()
        } else {
            // The existing Job is kept, so this call's durationToInvalid only serves the validity
            // check above.
            useValidTable[couponId] = observerPair
                .copy(second = buildList {
                    addAll(observerPair.second)
                    add(observer)
                })
        }

        return true
    }

    /**
     * 指定したObserverをクーポンの利用監視対象から削除する
     * 当該クーポンに登録されている全ObserverがUnregisterされた際、監視用処理をJob Cancellする
     */
    @JvmStatic
    fun unregisterCouponUseValidObserver(
        coupon: Coupon,
        observer: NautilusCouponUseValidObserver,
    ) {
        checkModuleState(false)

        val couponId = coupon.couponId
        val observerPair = useValidTable[couponId] ?: return
        // filter compares with equals, so every entry equal to the observer is removed, not just
        // one.
        useValidTable[couponId] = observerPair.copy(
            second = observerPair.second.filter { it != observer }
        )
        // Once no observers remain, the call delegates to the overload that cancels the timer and
        // drops the entry.
        if (true == useValidTable[couponId]?.second.isNullOrEmpty()) {
            unregisterCouponUseValidObserver(coupon)
        }
    }

    /**
     * 該当クーポンの利用有効性監視を解除する
     */
    @JvmStatic
    fun unregisterCouponUseValidObserver(coupon: Coupon) {
        checkModuleState(false)

        val couponId = coupon.couponId
        val observerPair = useValidTable[couponId]
        if (observerPair != null) {
            // Cancelling interrupts the delay, so the observers for this coupon are never
            // notified. If nothing is registered for the coupon, nothing happens.
            observerPair.first.cancel()
            useValidTable.remove(couponId)
        }
    }

    /**
     * [MaBaasApiInvalidStatusCodeException]に[CouponApiCommonErrorResponse]が含まれる場合は
     * [CouponApiError]を作成して[onApiProcessFailure]に渡し、それ以外は[onFailure]に渡す
     */
    @JvmSynthetic
    internal fun Throwable.parseError(
        onApiProcessFailure: (CouponApiError) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // Only a MaBaasApiInvalidStatusCodeException whose errorResponse is a
        // CouponApiCommonErrorResponse becomes a CouponApiError. Its numeric code is mapped
        // through NautilusErrorCode.fromValue and also kept as a string.
        val errorResponse = (this as? MaBaasApiInvalidStatusCodeException)?.errorResponse
        if (errorResponse is CouponApiCommonErrorResponse) {
            onApiProcessFailure(
                CouponApiError(
                    errorDateTime = errorResponse.date.let { dateTime ->
                        NautilusZonedDateTime(dateTime)
                    },
                    errorMessage = errorResponse.errorMessage,
                    errorCode = NautilusErrorCode.fromValue(errorResponse.errorCode),
                    responseErrorCode = errorResponse.errorCode.toString(),
                    pId = errorResponse.pId
                )
            )
            // Returning here ensures that onFailure is not also invoked for an API error.
            return
        }
        // onFailure only accepts Exception, so any other Throwable is replaced by a generic
        // Exception and its original type and message are not passed on.
        when (this) {
            is Exception -> {
                onFailure(this)
            }
            else -> {
                onFailure(Exception("Unexpected!!"))
            }
        }
    }

}
