package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

/**
 * get_contact_cd request: the common fields only. Both cId and pId are needed.
 */
internal data class GetContactCodeRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String,
    @Json(name = "a_pid") override val pId: String
) : IdentifyApiCommonRequest
