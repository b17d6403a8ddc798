/*
 * Classifies a coupon for display by comparing the current time (server time when it can be read,
 * device time otherwise) with its use and validity datetimes, then its sheet limit with its use
 * count. The checks run in a fixed order: missing or future use start, then the validity window,
 * then use-end expiry, then stock, so an earlier check always wins over a later one. HEADER is
 * never returned by decideCouponState.
 */
package com.seldedex.ma2.coupon.view

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.DatetimeUtil.isAfter
import com.seldedex.ma2.core.datetime.DatetimeUtil.isBefore
import com.seldedex.ma2.server_time.NautilusServerTime

enum class CouponStateForView{
    HEADER,
    AVAILABLE,
    // 以下、使用済みの扱いとなるもの
    USED,
    USED_LIMITED,
    // 以下、使用不可の扱いとなるもの
    BEFORE,     //「使用期限開始前」を表す
    LIMITED,
    SOLD_OUT;

    companion object{
        /**
         * A non-null validStartDatetime is what selects USED or USED_LIMITED, so such a coupon
         * skips the use-end and stock checks entirely; an exception while reading server time
         * falls back to DatetimeUtil.now().
         */
        internal fun decideCouponState(useStartDatetime: String?, useEndDatetime: String?, validStartDatetime: String?, validEndDatetime: String?,
                              maxSheet: Int?, useCount: Int?): CouponStateForView{
            // 使用期間の開始日の設定があるか否かで分岐
            return if(useStartDatetime != null){
                // 現在時間の取得
                val nowDateTimeInLocal = runCatching {
                    // サーバタイムがnullの場合はこの時点でオーバーライド
                    NautilusServerTime.now()?.dateTimeString ?: DatetimeUtil.now()
                }.getOrElse { DatetimeUtil.now() }
                // 現在の時間と、取得したクーポンの利用期限開始期間とを比較する
                if(nowDateTimeInLocal.isBefore(useStartDatetime)){
                    // A use start later than now keeps the coupon in BEFORE even when it also has
                    // validity dates or is sold out.
                    BEFORE
                } else if(validStartDatetime != null){
                    // クーポンの期間終了日が設定されている場合は、現在時刻との比較を行う
                    if(validEndDatetime != null) {
                        // Example: validEndDatetime tomorrow gives USED, validEndDatetime
                        // yesterday gives USED_LIMITED.
                        if (nowDateTimeInLocal.isBefore(validEndDatetime)) {
                            // 指定時間内であれば使用済扱いのステータスとなる
                            USED
                        } else {
                            // 指定時間内でないのであれば使用不可ステータスとなる
                            USED_LIMITED
                        }
                    }else{
                        // 期間終了日の設定がない場合も使用済み扱いとする
                        USED_LIMITED
                    }
                } else if(useEndDatetime != null && nowDateTimeInLocal.isAfter(useEndDatetime)) {
                    // クーポンの使用期間終了日を超過しているのであれば使用不可ステータスとなる
                    LIMITED
                } else {
                    // 日付周りの問題なければ在庫情報の勘案
                    // 最大数が0の場合は常に在庫ありの扱い
                    if(maxSheet != null && useCount != null && maxSheet > 0) {
                        // Example: maxSheet 10 with useCount 10 gives SOLD_OUT, useCount 9 gives
                        // AVAILABLE; a useCount above maxSheet also counts as SOLD_OUT.
                        if (maxSheet <= useCount) SOLD_OUT else AVAILABLE
                    }else{
                        // Reached when maxSheet is null, zero or negative, or useCount is null, so
                        // missing stock data never makes a coupon unavailable.
                        AVAILABLE
                    }
                }
            }else{
                // 使用期間開始日の設定がない場合には使用不可となる
                BEFORE
            }
        }
    }
}
