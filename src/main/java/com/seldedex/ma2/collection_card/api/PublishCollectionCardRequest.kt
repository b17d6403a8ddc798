/*
 * Request body for publishing a collection card, serialized by Moshi using the snake_case key in
 * each annotation. The first seven fields override the shared MaBaasApiRequestInterface fields,
 * and the rest carry check-in location and target.
 */
package com.seldedex.ma2.collection_card.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface
import com.squareup.moshi.Json

/**
 * deviceType defaults to 2 when not given; among the check-in fields only checkInTargetType is
 * required, while the others may be null.
 */
data class PublishCollectionCardRequest(
        @Json(name = "a_app_version")       override val appVersion: String,
        @Json(name = "n_device_type")       override val deviceType: Int = 2,
        @Json(name = "a_app_locale")        override val appLocale: String,
        @Json(name = "a_os_version")        override val osVersion: String,
        @Json(name = "n_shop_account_app_id")  override val shopAccountAppId: Int,
        @Json(name = "a_cid")               override val cId: String?,
        @Json(name = "a_pid")               override val pId: String,

        @Json(name = "a_lat")      val latitude: String?,
        @Json(name = "a_lon")      val longitude: String?,
        @Json(name = "a_check_point_id")      val checkPointId: String?,
        @Json(name = "n_checkin_device_type")      val checkInDeviceType: Int?,
        @Json(name = "n_checkin_target_type")      val checkInTargetType: Int

) : MaBaasApiRequestInterface
