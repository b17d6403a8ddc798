/*
 * Carries the common client fields for a coupon count request, plus an optional last-check
 * datetime, under the JSON keys named by @Json.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * deviceType defaults to 2 and lastCheckDatetime to null when omitted.
 */
data class CommonCouponCountRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "a_last_check_datetime") override val lastCheckDatetime: String? = null
) : CouponApiCommonCouponRequest
