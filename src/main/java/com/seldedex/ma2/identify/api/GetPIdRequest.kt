package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

/**
 * get_pid request. cId is null on the first call; manageCode, externalId and externalIdType name
 * a known user, and are left out for an anonymous one.
 */
internal data class GetPIdRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String? = null,
    @Json(name = "a_manage_code") val manageCode: String? = null,
    @Json(name = "a_external_id") val externalId: String? = null,
    @Json(name = "n_external_id_type") val externalIdType: Int? = null
) : IdentifyApiCommonRequest
