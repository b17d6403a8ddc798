/*
 * Moshi-mapped request body for the private coupon count call, with each property renamed to its
 * JSON key through @Json.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * Only deviceType has a default (2); every other field, including the nullable cId and
 * lastCheckDatetime, has to be passed by the caller, even if only as null. The a_/n_ key prefixes
 * follow the same scheme as the list request.
 */
data class PrivateCouponCountRequest(
    /* ---------------------------------------------------------------------------------------------
    *      Request Parameters
    * ---------------------------------------------------------------------------------------------*/
    @Json(name = "a_app_version")
    override val appVersion: String,

    @Json(name = "n_device_type")
    override val deviceType: Int = 0x2,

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

    @Json(name = "a_last_check_datetime")
    override val lastCheckDatetime: String?

) : CouponApiCommonCouponRequest
