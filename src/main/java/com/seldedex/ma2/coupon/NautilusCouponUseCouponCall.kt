/*
 * Sends a single-coupon use request. It fills app info, shop account app ID, cId, pId and the
 * latest location from NautilusCoupon state, adds the caller's coupon fields, and suspends until
 * the API client returns.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.UseCouponRequest
import com.seldedex.ma2.coupon.api.UseCouponResponse
import com.seldedex.ma2.format.ktx.toLocationString

internal suspend fun useCouponCall(
    couponId: Int,
    optionParams: Map<String, String>?,
    exchangeId: Int?,
    couponType: CouponType,
    exchangeCode: String?,
): UseCouponResponse {
    // Reading the location once keeps latitude and longitude from the same value, even if
    // NautilusCoupon updates it meanwhile.
    val latestLocation = NautilusCoupon.latestLocation
    val apiClient = NautilusCoupon.apiClient
    // The first argument is positional and carries the app version. optionParams stay null when
    // none are given.
    val request = UseCouponRequest(
        NautilusCoupon.nautilusAppInfo.appVersion,
        appLocale = NautilusCoupon.nautilusAppInfo.appLocale,
        osVersion = NautilusCoupon.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusCoupon.shopAccountAppId,
        cId = NautilusCoupon.cId,
        pId = NautilusCoupon.pId,
        couponId = couponId,
        latitude = latestLocation?.latitude.toLocationString(),
        longitude = latestLocation?.longitude.toLocationString(),
        optionParams = optionParams?.let { map ->
            NautilusCoupon.convert(map)
        },
        exchangeId = exchangeId,
        couponType = couponType.typeValue,
        exchangeCode = exchangeCode,
    )
    return apiClient.useCoupon(request)
}
