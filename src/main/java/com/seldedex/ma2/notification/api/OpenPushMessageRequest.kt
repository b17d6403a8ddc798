/*
 * Request body reporting that a push message was opened: it fills the shared
 * PushServiceApiCommonRequest fields and adds the push id, id type, open type, device id and
 * optional coordinates, serialized under their Moshi JSON names.
 */
package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

/**
 * Defaulted parameters sit between required ones, so callers skipping deviceType or stage must
 * pass the later arguments by name.
 */
data class OpenPushMessageRequest(
        @param:Json(name = "a_app_version") override val appVersion: String,
        @param:Json(name = "n_device_type") override val deviceType: Int = 2,
        @param:Json(name = "a_app_locale") override val appLocale: String,
        @param:Json(name = "a_os_version") override val osVersion: String,
        @param:Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
        @param:Json(name = "a_cid") override val cId: String?,
        @param:Json(name = "a_pid") override val pId: String,
        @param:Json(name = "a_stage") override val stage: String? = null,
        @param:Json(name = "n_api_version") override val apiVersion: Int = 2,
        @param:Json(name = "n_push_id") val pushId: Int,
        @param:Json(name = "n_push_id_type") val pushIdType: Int,
        @param:Json(name = "a_lat") val latitude: String? = null,
        @param:Json(name = "a_lon") val longitude: String? = null,
        @param:Json(name = "n_open_type") val openType: Int,
        @param:Json(name = "a_device_id") val deviceId: String
) : PushServiceApiCommonRequest
