/*
 * Holds the parameters of a shop list request, with Moshi mapping each property to a fixed JSON
 * key and the overriding properties meeting the shared ShopApiCommonRequest contract.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * Coordinates and range are required; deviceType defaults to 2, and the paging and
 * current-position fields default to null.
 */
data class ShopListRequest(
        @Json(name = "a_app_version") override val appVersion: String,
        @Json(name = "n_device_type") override val deviceType: Int = 2,
        @Json(name = "a_app_locale") override val appLocale: String,
        @Json(name = "a_os_version") override val osVersion: String,
        @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
        @Json(name = "a_cid") override val cId: String?,
        @Json(name = "a_pid") override val pId: String,
        @Json(name = "a_lat") val latitude: String,
        @Json(name = "a_lon") val longitude: String,
        @Json(name = "n_range") val range: Int,
        @Json(name = "n_limit") val limit: Int? = null,
        @Json(name = "n_offset") val offset: Int? = null,
        @Json(name = "a_current_lat") val currentLatitude: String? = null,
        @Json(name = "a_current_lon") val currentLongitude: String? = null
) : ShopApiCommonRequest
