/*
 * Moshi-mapped request body for the private coupon list call. It extends the common coupon request
 * fields with optional filters (coupon and category ids, keyword), paging (limit and offset), a
 * cache flag and a sort list.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * Callers must supply appVersion, appLocale, osVersion, shopAccountAppId, cId and pId; every
 * filter, paging and sort field defaults to null. Moshi's default writer leaves null properties
 * out, so unset options are not sent unless the adapter is set to serialize nulls.
 */
data class PrivateCouponListRequest(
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

    @Json(name = "arn_coupon_id")
    override val couponIds: List<Int>? = null,

    @Json(name = "a_last_check_datetime")
    override val lastCheckDatetime: String? = null,

    @Json(name = "zh_keyword")
    override val keyword: String? = null,

    @Json(name = "arn_category_id")
    override val categoryIds: List<Int>? = null,

    @Json(name = "n_limit")
    override val limit: Int? = null,

    @Json(name = "n_offset")
    override val offset: Int? = null,

    @Json(name = "n_flg_use_cache")
    override val flagUseCache: Int? = null,

    @Json(name = "ara_sort")
    override val couponSortList: List<CouponSort>? = null

) : CouponApiCommonCouponListRequest
