/*
 * Request body holding the common identify-request fields plus a nullable manage code, which Moshi
 * serializes under the annotated keys.
 */
package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

/**
 * deviceType defaults to 2 and cId and pId to null, but manageCode has no default, so callers must
 * pass it even when it is null.
 */
data class SendManageCodeRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String? = null,
    @Json(name = "a_pid") override val pId: String? = null,
    @Json(name = "a_manage_code") val manageCode: String?
) : IdentifyApiCommonRequest
