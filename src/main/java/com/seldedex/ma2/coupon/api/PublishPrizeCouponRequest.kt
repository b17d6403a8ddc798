/*
 * Moshi-mapped request body for publishing prize coupons, filling the shared
 * CouponApiCommonRequest fields plus publish-specific inputs under their JSON keys.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * deviceType alone has a default, 2; cId, publishCode, cardNo, cardType and couponIdList accept
 * null but must still be passed.
 */
data class PublishPrizeCouponRequest(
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

    @Json(name = "n_publish_timing_type")
    val publishTimingType: Int,

    @Json(name = "a_publish_code")
    val publishCode: String?,

    @Json(name = "a_card_no")
    val cardNo: String?,

    @Json(name = "n_card_type")
    val cardType: Int?,

    @Json(name = "arn_coupon_id_list")
    val couponIdList: List<Int>?
) : CouponApiCommonRequest
