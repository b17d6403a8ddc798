/*
 * Carries the body of a stamp list request; Moshi writes each property under the JSON key named in
 * its @Json annotation.
 */
package com.seldedex.ma2.stamp.api

import com.squareup.moshi.Json

/**
 * Only deviceType and stampIdList have defaults, and stampIdList stays null unless stamp IDs are
 * passed.
 */
data class StampApiCommonListRequest(
    @Json(name = "a_app_version")
    override val appVersion: String,

    // デバイスの種類を示す区分で、既定値は2です。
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

    @Json(name = "arn_stamp_id")
    val stampIdList: List<Int>? = null
) : StampApiCommonRequest
