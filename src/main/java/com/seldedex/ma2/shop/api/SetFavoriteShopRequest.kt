/*
 * Moshi body for the favorite-shop registration call: the shared request fields, with deviceType
 * defaulting to 2, plus optional lists of shop ids to add and to delete.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * Either list can stay null, so one request can add only, delete only, or both.
 */
data class SetFavoriteShopRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "arn_add_shop_id_list") val addShopIdList: List<Int>? = null,
    @Json(name = "arn_del_shop_id_list") val deleteShopIdList: List<Int>? = null
) : ShopApiCommonRequest
