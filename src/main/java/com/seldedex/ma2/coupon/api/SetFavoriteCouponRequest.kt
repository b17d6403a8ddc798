/*
 * Request body for adding and removing favorite coupons; Moshi writes each property under the JSON
 * key named in its @Json annotation.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * Either list may be left null, so one request can only add, only delete, or do both.
 */
data class SetFavoriteCouponRequest(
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
    @Json(name = "add_coupon_id_list")
    val addCouponIdList: List<CouponId>? = null,
    @Json(name = "del_coupon_id_list")
    val deleteCouponIdList: List<CouponId>? = null
) : CouponApiCommonRequest
