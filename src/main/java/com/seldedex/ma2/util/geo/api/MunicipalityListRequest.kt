package com.seldedex.ma2.util.geo.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface
import com.squareup.moshi.Json

/**
 * 市区町村情報のリスト取得リクエスト
 */
data class MunicipalityListRequest (
    /** アプリバージョン */
    @Json(name = "a_app_version")
    override val appVersion: String,
    /** 端末区分 1:iPhone 2:android */
    @Json(name = "n_device_type")
    override val deviceType: Int = 2,
    /** ロケール */
    @Json(name = "a_app_locale")
    override val appLocale: String,
    /** OSバージョン */
    @Json(name = "a_os_version")
    override val osVersion: String,
    /** アプリID */
    @Json(name = "n_shop_account_app_id")
    override val shopAccountAppId: Int,
    /** 会員のCID */
    @Json(name = "a_cid")
    override val cId: String?,
    /** API用のPID */
    @Json(name = "a_pid")
    override val pId: String,
    /** 都道府県ID */
    @Json(name = "n_pref_id")
    val prefId: Int? = null
) : MaBaasApiRequestInterface
