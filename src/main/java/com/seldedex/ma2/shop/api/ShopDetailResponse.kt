/*
 * Holds one shop's detail record decoded by Moshi from a JSON response, with each property bound
 * to its snake_case key through @Json rather than by its Kotlin name. Nested lists carry shop
 * images and ShopExternalLink entries, each link with its own optional sort number, while search
 * tags arrive as plain integer IDs.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * Only date, pid, shop_id, shop_type, publish_start_datetime and the two GPS fields are typed
 * non-nullable; every other field may be null. The coordinates stay strings, so callers must parse
 * them before using them as numbers.
 */
data class ShopDetailResponse(
    @Json(name = "date") val date: String,
    @Json(name = "pid") val pId: String,
    @Json(name = "shop_id") val shopId: Int,
    @Json(name = "shop_type") val shopType: Int,
    @Json(name = "shop_name") val shopName: String?,
    @Json(name = "open_time") val openTime: String?,
    @Json(name = "holiday") val holiday: String?,
    @Json(name = "publish_start_datetime") val publishStartDatetime: String,
    @Json(name = "publish_end_datetime") val publishEndDatetime: String?,
    @Json(name = "average_budget1") val averageBudget1: String?,
    @Json(name = "average_budget2") val averageBudget2: String?,
    @Json(name = "average_budget_display") val averageBudgetDisplay: String?,
    @Json(name = "shop_appeal") val shopAppeal: String?,
    @Json(name = "copy") val copy: String?,
    @Json(name = "address") val address: String?,
    @Json(name = "tel") val tel: String?,
    @Json(name = "business_id") val businessId: Int?,
    @Json(name = "business_name") val businessName: String?,
    @Json(name = "shop_gps_lat") val shopLatitude: String,
    @Json(name = "shop_gps_lon") val shopLongitude: String,
    @Json(name = "shop_image_list") val shopImageList: List<ShopApiShopImage>?,
    @Json(name = "client_shop_cd") val clientShopCode: String?,
    @Json(name = "shop_external_link") val shopExternalLinkList: List<ShopExternalLink>?,
    @Json(name = "mobile_access") val mobileAccess: String?,
    @Json(name = "emergency_notification") val emergencyNotification: String?,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "shop_search_tags") val shopSearchTagIdList: List<Int>?,
    @Json(name = "flg_favorite") val flagFavorite: Boolean?
)
