/*
 * Request body for choosing a member's collection card image; it fills the same seven
 * MaBaasApiRequestInterface fields as the publish request.
 */
package com.seldedex.ma2.collection_card.api

import com.seldedex.ma2.util.network.MaBaasApiRequestInterface
import com.squareup.moshi.Json

/**
 * selectedImageId is nullable, so a request can be built with no image chosen; deviceType again
 * defaults to 2.
 */
data class SetMemberSettingCollectionCardRequest(
        @Json(name = "a_app_version")       override val appVersion: String,
        @Json(name = "n_device_type")       override val deviceType: Int = 2,
        @Json(name = "a_app_locale")        override val appLocale: String,
        @Json(name = "a_os_version")        override val osVersion: String,
        @Json(name = "n_shop_account_app_id")  override val shopAccountAppId: Int,
        @Json(name = "a_cid")               override val cId: String?,
        @Json(name = "a_pid")               override val pId: String,

        @Json(name = "n_selected_image_id")      val selectedImageId: Int?
) : MaBaasApiRequestInterface
