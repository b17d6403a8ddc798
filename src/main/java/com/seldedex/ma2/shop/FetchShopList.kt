package com.seldedex.ma2.shop

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.api.ShopListRequest
import com.seldedex.ma2.shop.view.ShopForView

/**
 * The search point comes from the arguments. The last known location is sent separately as the
 * current location and may be null.
 */
internal suspend fun fetchShopList(
    latitude: String,
    longitude: String,
    range: Int,
    limit: Int?,
    offset: Int?
): List<ShopForView> {

    //// Check whether this module is available.
    NautilusShop.checkModuleState()

    //// Gets the latest location.
    val userLocation = NautilusShop.getLatestLocation()

    //// Creates a request.
    val request = ShopListRequest(
        appVersion = NautilusShop.nautilusAppInfo.appVersion,
        appLocale = NautilusShop.nautilusAppInfo.appLocale,
        osVersion = NautilusShop.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusShop.shopAccountAppId,
        cId = NautilusShop.cId,
        pId = NautilusShop.pId,
        latitude = latitude,
        longitude = longitude,
        range = range,
        limit = limit,
        offset = offset,
        currentLatitude = userLocation?.latitude.toLocationString(),
        currentLongitude = userLocation?.longitude.toLocationString()
    )

    //// Gets shop-list from API.
    return NautilusShop.apiClient.getShopList(
        request
    ).items?.mapNotNull {
        // Items the converter rejects are dropped, so the result can hold fewer entries than the
        // response.
        NautilusShop.convertForViewOrNull(it)
    } ?: run {
        // A response with no items gives an empty list, not an error.
        emptyList()
    }
}
