/*
 * Request body combining the common identify-request fields with optional app attributes and a
 * nested opt object, which Moshi serializes under the annotated keys.
 */
package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

/**
 * Unlike SendManageCodeRequest, pId is non-null and cId has no default; deviceType and osType
 * default to 2, the other extras default to null, and opt must always be passed, even as null.
 */
data class SetAppAttributeRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "n_os_type") val osType: Int? = 2,
    @Json(name = "a_contact_code") val contactCode: String? = null,
    @Json(name = "n_flg_login") val loginStatus: Int? = null,
    @Json(name = "a_lat") val latitude: String? = null,
    @Json(name = "a_lon") val longitude: String? = null,
    @Json(name = "zh_User-Agent") val userAgent: String? = null,
    @Json(name = "arzh_opt") val opt: AppAttributeOpt?
) : IdentifyApiCommonRequest
