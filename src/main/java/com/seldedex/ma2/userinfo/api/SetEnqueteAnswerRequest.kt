package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * set_enquete_answer request: the common fields and every answered item.
 */
data class SetEnqueteAnswerRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "enquete_answer_list") val enqueteAnswerList: List<EnqueteAnswer>
) : UserInfoApiCommonRequest
