package com.seldedex.ma2.appversioning.api

import com.squareup.moshi.Json

/**
 * 共通情報
 * @property pId UUID 形式
 * @property cId UUID 形式
 *
 * リクエストパラメータ
 * @property appVersion アプリバージョン（1.8.3 等）
 * @property deviceType 2（固定）
 * @property appLocale ISO 3166-1 準拠言語コード（ja / en など）
 * @property osVersion OS バージョン（10.0 / 8.0 など）
 * @property shopAccountAppId ショップアカウントアプリ ID
 */
internal data class CheckAppVersionRequest(
    // region 共通情報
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
    override val pId: String?,
    // endregion
) : AppSettingApiCommonRequest
