package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * 複数の店舗情報を取得APIのリクエストパラメータ
 * @property appVersion アプリバージョン
 * @property deviceType デバイス種別、デフォルトは「２」
 * @property appLocale 言語設定
 * @property osVersion OS Version
 * @property shopAccountAppId 店舗アカウントＩＤ
 * @property cId ＣＩＤ
 * @property pId ＰＩＤ
 * @property limit 取得範囲（ページ内）
 * @property offset 取得先頭位置（ページ内）
 * @property prefectureIdList 都道府県IDリスト
 * @property businessIdList 業種IDリスト
 * @property shopName 店舗名
 * @property municipalityIdList 市区町村IDリスト
 * @property shopSearchTagIdList タグフィルタ条件
 * @property shopIdList 検索対象店舗IDリスト
 * @property latitude 中心緯度
 * @property longitude 中心経度
 * @property range 円検索（半径）
 * @property clientShopCodeList 店舗CDリスト
 * @property currentLatitude 現在緯度
 * @property currentLongitude 現在経度
 * @property sortList 並び順リスト
 * */
data class FindShopRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "n_limit") val limit: Int? = null,
    @Json(name = "n_offset") val offset: Int? = null,
    @Json(name = "arn_pref_id_list") val prefectureIdList: List<Int>? = null,
    @Json(name = "arn_business_id_list") val businessIdList: List<Int>? = null,
    @Json(name = "zh_shop_name") val shopName: String? = null,
    @Json(name = "arn_municipality_id_list") val municipalityIdList: List<Int>? = null,
    @Json(name = "arn_shop_search_tag_id_list") val shopSearchTagIdList: List<List<Int>>? = null,
    @Json(name = "arn_shop_id_list") val shopIdList: List<Int>? = null,
    @Json(name = "a_lat") val latitude: String? = null,
    @Json(name = "a_lon") val longitude: String? = null,
    @Json(name = "n_range") val range: Int? = null,
    @Json(name = "ara_client_shop_cd_list") val clientShopCodeList: List<String>? = null,
    @Json(name = "a_current_lat") val currentLatitude: String? = null,
    @Json(name = "a_current_lon") val currentLongitude: String? = null,
    @Json(name = "ara_sort") val sortList: List<ShopSort>? = null
) : ShopApiCommonRequest
