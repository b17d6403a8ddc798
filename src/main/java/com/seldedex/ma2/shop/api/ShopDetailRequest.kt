/*
 * Request body for fetching a shop's detail. Moshi serializes it using the snake_case key given in
 * each @Json annotation. It overrides the common client fields required by ShopApiCommonRequest
 * and adds fields that identify the target shop, plus the caller's current position as latitude
 * and longitude strings.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * Device type defaults to 2, and the four target and location fields default to null, so callers
 * pass only the identifiers they have. The customer ID cId may be null, but the device identifier
 * pId is required.
 */
data class ShopDetailRequest (
        /**
         * アプリのバージョン
         */
        @Json(name = "a_app_version")
        override val appVersion: String,

        /**
         * デバイス種別
         */
        @Json(name = "n_device_type") override val deviceType: Int = 2,

        /**
         * アプリのLanguage
         */
        @Json(name = "a_app_locale") override val appLocale: String,

        /**
         * OSのバージョン
         */
        @Json(name = "a_os_version") override val osVersion: String,

        /**
         * アカウントアプリID
         */
        @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,

        /**
         * 顧客ID
         */
        @Json(name = "a_cid") override val cId: String?,

        /**
         * 端末識別子
         */
        @Json(name = "a_pid") override val pId: String,

        /**
         * 取得対象店舗ID
         */
        @Json(name = "n_shop_id") val shopId: Int? = null,

        /**
         * 取得対象店舗コード
         */
        @Json(name = "a_client_shop_cd") val clientShopCode: String? = null,

        /**
         * 現在地latitude
         */
        @Json(name = "a_current_lat") val currentLatitude: String? = null,

        /**
         * 現在地longitude
         */
        @Json(name = "a_current_lon") val currentLongitude: String? = null

) : ShopApiCommonRequest
