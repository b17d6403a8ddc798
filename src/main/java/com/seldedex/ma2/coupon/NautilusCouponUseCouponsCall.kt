/*
 * Sends one request that uses several coupons at once, listed in targetIdList. It carries the same
 * app, account and location fields as useCouponCall and returns the same response type.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.UseCouponMultiRequest
import com.seldedex.ma2.coupon.api.UseCouponResponse
import com.seldedex.ma2.coupon.api.UseCouponTargetId
import com.seldedex.ma2.format.ktx.toLocationString

internal suspend fun useCouponsCall(
    optionParams: Map<String, String>?,
    targetIdList: List<UseCouponTargetId>,
    exchangeCode: String?,
): UseCouponResponse {
    // As in the single call, the location is read once so both coordinates come from one value.
    val latestLocation = NautilusCoupon.latestLocation
    val apiClient = NautilusCoupon.apiClient
    // Unlike useCouponCall, no coupon ID, exchange ID or coupon type is set at the top level.
    val request = UseCouponMultiRequest(
        NautilusCoupon.nautilusAppInfo.appVersion,
        appLocale = NautilusCoupon.nautilusAppInfo.appLocale,
        osVersion = NautilusCoupon.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusCoupon.shopAccountAppId,
        cId = NautilusCoupon.cId,
        pId = NautilusCoupon.pId,
        latitude = latestLocation?.latitude.toLocationString(),
        longitude = latestLocation?.longitude.toLocationString(),
        optionParams = optionParams?.let { map ->
            NautilusCoupon.convert(map)
        },
        targetIdList = targetIdList,
        exchangeCode = exchangeCode,
    )
    return apiClient.useCouponMulti(request)
}
