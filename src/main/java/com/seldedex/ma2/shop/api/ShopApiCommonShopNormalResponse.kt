/*
 * Holds one shop entry decoded by Moshi, and is the element type of the items list in
 * ShopApiCommonShopListResponse. Each property reads the JSON key named in its @Json annotation.
 * Most fields are nullable, so a missing or null key is allowed for them. shopId, shopType,
 * publishStartDatetime, shopLatitude and shopLongitude are non-null, so every entry is expected to
 * carry them. Latitude and longitude arrive as strings, so callers must parse them before doing
 * any arithmetic, while distance is already a nullable Double.
 */
package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * The annotation names the long-parameter-list rule because the constructor takes one parameter
 * per JSON field, which comes to 26 parameters.
 */
@SuppressWarnings("LongParameterList")
data class ShopApiCommonShopNormalResponse(
    /** 店舗ID */
    @Json(name = "shop_id")
    val shopId: Int,
    /** 店舗タイプ */
    @Json(name = "shop_type")
    val shopType: Int,
    /** 店舗名称 */
    @Json(name = "shop_name")
    val shopName: String?,
    /** 営業時間 */
    @Json(name = "open_time")
    val openTime: String?,
    /** 定休日 */
    @Json(name = "holiday")
    val holiday: String?,
    @Json(name = "publish_start_datetime")
    val publishStartDatetime: String,
    @Json(name = "publish_end_datetime")
    val publishEndDatetime: String?,
    @Json(name = "average_budget1")
    val averageBudget1: String?,
    @Json(name = "average_budget2")
    val averageBudget2: String?,
    @Json(name = "average_budget_display")
    val averageBudgetDisplay: String?,
    /** 店舗アピール文  */
    @Json(name = "shop_appeal")
    val shopAppeal: String?,
    /** 店舗コピー文 */
    @Json(name = "copy")
    val copy: String?,
    /** 住所 */
    @Json(name = "address")
    val address: String?,
    /** 電話番号 */
    @Json(name = "tel")
    val tel: String?,
    /** 屋号ID */
    @Json(name = "business_id")
    val businessId: Int?,
    /** 屋号名 */
    @Json(name = "business_name")
    val businessName: String?,
    /** 緯度 */
    @Json(name = "shop_gps_lat")
    val shopLatitude: String,
    /** 経度 */
    @Json(name = "shop_gps_lon")
    val shopLongitude: String,
    /** 店舗画像情報 */
    @Json(name = "shop_image_list")
    val shopImageList: List<ShopApiShopImage>?,
    /** 店舗外部連携コード */
    @Json(name = "client_shop_cd")
    val clientShopCode: String?,
    /** 店舗外部リンク */
    @Json(name = "shop_external_link")
    val shopExternalLinkList: List<ShopExternalLink>?,
    /** スマートフォンアクセス文言 */
    @Json(name = "mobile_access")
    val mobileAccess: String?,
    /** 緊急通知 */
    @Json(name = "emergency_notification")
    val emergencyNotification: String?,
    /** 距離 */
    @Json(name = "distance")
    val distance: Double?,
    /** 店舗検索タグIDリスト */
    @Json(name = "shop_search_tags")
    val shopSearchTagIdList: List<Int>?,
    /** お気に入り登録フラグ */
    @Json(name = "flg_favorite")
    val flagFavorite: Boolean?
)
