/*
 * Describes the JSON body of a prize coupon list request, with Moshi @Json annotations mapping
 * each Kotlin property to its wire key. Properties without defaults must be supplied by the
 * caller. The nullable ones default to null and carry optional coupon ids, keyword, categories,
 * paging, cache flag and sort inputs.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * Every property except prizeCouponIdList overrides a member of CouponApiCommonCouponListRequest,
 * so code typed against that interface can read the shared fields. prizeCouponIdList is reachable
 * only through this class, and deviceType defaults to 2 when omitted.
 */
data class PrizeCouponListRequest(
        @Json(name = "a_app_version")                   override val appVersion: String,
        @Json(name = "n_device_type")                   override val deviceType: Int = 2,
        @Json(name = "a_app_locale")                    override val appLocale: String,
        @Json(name = "a_os_version")                    override val osVersion: String,
        @Json(name = "n_shop_account_app_id")           override val shopAccountAppId: Int,
        @Json(name = "a_cid")                           override val cId: String?,
        @Json(name = "a_pid")                           override val pId: String,
        @Json(name = "arn_coupon_id")                   override val couponIds: List<Int>? = null,
        @Json(name = "a_last_check_datetime")           override val lastCheckDatetime: String? = null,
        @Json(name = "zh_keyword")                      override val keyword: String? = null,
        @Json(name = "arn_category_id")                 override val categoryIds: List<Int>? = null,
        @Json(name = "n_limit")                         override val limit: Int? = null,
        @Json(name = "n_offset")                        override val offset: Int? = null,
        @Json(name = "n_flg_use_cache")                 override val flagUseCache: Int? = null,
        @Json(name = "ara_sort")                        override val couponSortList: List<CouponSort>? = null,
        @Json(name = "prize_coupon_id_list")            val prizeCouponIdList: List<CouponId>? = null
) : CouponApiCommonCouponListRequest
