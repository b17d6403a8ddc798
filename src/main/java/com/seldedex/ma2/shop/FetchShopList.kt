package com.seldedex.ma2.shop

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.api.ShopListRequest
import com.seldedex.ma2.shop.view.ShopForView

/**
 * The search point comes from the arguments. The last known location is sent separately and may be
 * null. The offset argument is sent as skip.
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
    val userLocation = NautilusShop.latestLocation

    //// Creates a request.
    val request = ShopListRequest(
        appVersion = NautilusShop.nautilusAppInfo.appVersion,
        appLocale = NautilusShop.nautilusAppInfo.appLocale,
        osVersion = NautilusShop.nautilusAppInfo.osVersion,
        shopAccountAppId = NautilusShop.shopAccountAppId,
        cId = NautilusShop.cId,
        pId = NautilusShop.pId,
        deviceLat = latitude,
        deviceLng = longitude,
        searchRange = range,
        limit = limit,
        skip = offset,
        latestLatitude = userLocation?.latitude.toLocationString(),
        latestLongitude = userLocation?.longitude.toLocationString()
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
