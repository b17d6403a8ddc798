/*
 * Puts the view log entries, the app info and the account IDs into a SetCouponViewLogRequest,
 * sends it and returns the API client's response unchanged.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CouponViewLog
import com.seldedex.ma2.coupon.api.SetCouponViewLogRequest
import com.seldedex.ma2.coupon.api.SetCouponViewLogResponse

/**
 * クーポンビューログ更新
 *
 * クーポン参照履歴を更新する<br>
 *
 * @param couponViewLogList 参照履歴にて更新したいクーポンのリスト
 * @return クーポンビューログ更新結果
 */
internal suspend fun NautilusCoupon.setCouponViewLogOnMain(
    couponViewLogList: List<CouponViewLog>
) : SetCouponViewLogResponse {
    // The list goes into the request as given, without filtering or checks, and exceptions from
    // the call are not caught here.
    val request = SetCouponViewLogRequest(
        appVersion = nautilusAppInfo.appVersion,
        appLocale = nautilusAppInfo.appLocale,
        osVersion = nautilusAppInfo.osVersion,
        shopAccountAppId = shopAccountAppId,
        cId = cId,
        pId = pId,
        couponViewLogList = couponViewLogList
    )

    return apiClient.setCouponViewLog(request)
}
