/*
 * Models one shop as an immutable value; as a data class, two shops are equal only when every
 * field matches, including list contents and the favorite flag.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * The publish start time and coordinates are required, while the end time, distance and lists may
 * be null; businessId and businessName are visible only within this module.
 */
data class Shop(
    val shopId: Int,
    val shopType: Int,
    /** 店舗名 */
    val shopName: String?,
    /** 営業時間 */
    val openTime: String?,
    /** 定休日 */
    val holiday: String?,
    val publishStartDateTime: NautilusZonedDateTime,
    val publishEndDateTime: NautilusZonedDateTime?,
    val averageBudget1: String?,
    val averageBudget2: String?,
    val averageBudgetForDisplay: String?,
    val shopAppeal: String?,
    val catchphrase: String?,
    val address: String?,
    val telephoneNumber: String?,
    internal val businessId: Int?,
    internal val businessName: String?,
    val shopGpsLatitude: Double,
    val shopGpsLongitude: Double,
    val shopImageList: List<ShopImage>?,
    val clientShopCd: String?,
    val shopLinkList: List<ShopLink>?,
    val access: String?,
    val emergencyNotification: String?,
    val distance: Double?,
    val shopSearchTagIdList: List<Int>?,
    val isFavorited: Boolean
)
