/*
 * Moshi-mapped request that sends a batch of coupon view records alongside the
 * CouponApiCommonRequest fields.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * The view-log list is non-nullable with no default, so callers must always supply one, even if
 * empty.
 */
data class SetCouponViewLogRequest(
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

    @Json(name = "coupon_view_log_list")
    val couponViewLogList: List<CouponViewLog>
) : CouponApiCommonRequest
