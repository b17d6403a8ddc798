/*
 * Moshi maps this registration body with the same common overridden fields and defaults as the
 * target-key request. It carries a single pushSendKey sent as a_push_send_key, with no key-type
 * field.
 */
package com.seldedex.ma2.notification.api

import com.squareup.moshi.Json

/**
 * deviceId must be passed explicitly, even as null. installId and stage may be omitted and then
 * default to null.
 */
data class RegisterTokenRequest(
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
    @Json(name = "a_stage")
    override val stage: String? = null,
    @Json(name = "n_api_version")
    override val apiVersion: Int = 2,
    @Json(name = "a_push_send_key")
    val pushSendKey: String,
    @Json(name = "a_device_id")
    val deviceId: String?,
    @Json(name = "a_install_id")
    val installId: String? = null
) : PushServiceApiCommonRequest
