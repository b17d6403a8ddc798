/*
 * Carries a batch of content view logs to upload, along with the client identity fields the other
 * requests share. Moshi maps each property to its JSON key.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

/**
 * contentViewLogList has no override, so it is not part of ContentApiCommonRequest. It also is not
 * nullable and has no default, so every instance needs a list.
 */
internal data class SetContentViewLogRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "content_view_log_list") val contentViewLogList: List<ContentViewLog>
) : ContentApiCommonRequest
