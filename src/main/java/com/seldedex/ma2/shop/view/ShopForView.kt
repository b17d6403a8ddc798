/*
 * Immutable data class holding one shop's display fields for a recycler list item; being a data
 * class, its equality compares every property, including the image and link lists and the LatLng,
 * which ShopForViewComparator relies on.
 */
package com.seldedex.ma2.shop.view

import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.view.NautilusRecyclerViewItem

/**
 * Only shopId, shopType, publishStartDatetime and shopLatLng are non-null; every other field may
 * be null, and headerTitle defaults to null.
 */
data class ShopForView(
    override val headerTitle: String? = null,
    val shopId: Int,
    val shopType: Int,
    val shopName: String?,
    val openTime: String?,
    val holiday: String?,
    val publishStartDatetime: String,
    val publishEndDatetime: String?,
    val averageBudget1: String?,
    val averageBudget2: String?,
    val averageBudgetDisplay: String?,
    val shopAppeal: String?,
    val copy: String?,
    val address: String?,
    val tel: String?,
    val businessId: Int?,
    val businessName: String?,
    val shopLatLng: LatLng,
    val shopImageList: List<ShopImageForView>?,
    val clientShopCode: String?,
    val shopExternalLinkList: List<ShopExternalLinkForView>?,
    val mobileAccess: String?,
    val emergencyNotification: String?,
    val distance: Double?,
    val shopSearchTagIdList: List<Int>?,
    /**
     * ユーザーのショップお気に入りの有無
     */
    val flagFavorite: Boolean?
): NautilusRecyclerViewItem {
}
