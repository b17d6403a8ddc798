package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * クーポン利用APIのリクエストパラメータ
 */
data class UseCouponRequest(
    // 抽象プロパティ群
    @Json(name = "a_app_version")
    override val appVersion: String,
    @Json(name = "n_device_type")
    override val deviceType: Int = 2,
    @Json(name = "a_app_locale")
    override val appLocale: String,
    @Json(name = "a_os_version")
    override val osVersion: String,
    @Json(name = "n_shop_account_app_id")
    override val shopAccountAppId: Int,
    @Json(name = "a_cid")
    override val cId: String?,
    @Json(name = "a_pid")
    override val pId: String,
    // 個別プロパティ群
    @Json(name = "n_coupon_id")
    val couponId: Int,
    @Json(name = "a_lat")
    val latitude: String? = null,
    @Json(name = "a_lon")
    val longitude: String? = null,
    @Json(name = "a_optional_param")
    val optionParams: List<UseCouponOption>? = null,
    @Json(name = "n_exchange_id")
    val exchangeId: Int? = null,
    @Json(name = "n_coupon_type")
    val couponType: Int,
    @Json(name = "a_exchange_code")
    val exchangeCode: String? = null
) : CouponApiCommonRequest
