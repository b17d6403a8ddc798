/*
 * Request body for the push history endpoint, encoded by Moshi under the key named in each @Json.
 * It supplies the shared fields of PushServiceApiCommonRequest plus paging, last-check and filter
 * fields.
 */
package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

/**
 * flgExternalPushOnly has no default, so each caller must pass it; cId, stage and lastCheckDate
 * may be null.
 */
internal data class PushHistoryRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "a_stage") override val stage: String? = null,
    @Json(name = "n_api_version") override val apiVersion: Int = 2,
    @Json(name = "n_limit") val limit: Int? = 0,
    @Json(name = "n_offset") val offset: Int? = 30,
    @Json(name = "a_last_check_date") val lastCheckDate: String? = null,
    @Json(name = "n_flg_external_push_only") val flgExternalPushOnly: Int
) : PushServiceApiCommonRequest
