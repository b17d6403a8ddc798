package com.seldedex.ma2.shop

import com.google.android.gms.maps.model.LatLng
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.api.ShopDetailRequest
import com.seldedex.ma2.shop.view.ShopExternalLinkForView
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.view.ShopImageForView

/**
 * 店舗情報を取得します。
 *
 * @param shopId 店舗ID
 * @param clientShopCode 店舗コード
 * @return 店舗情報
 */
internal suspend fun getShopDetailCore(shopId: Int?, clientShopCode: String?): ShopForView {
    // 現在地情報の取得
    val location = NautilusShop.getLatestLocation()

    // 店舗詳細情報の取得
    return NautilusShop.apiClient.getShopDetail(
        ShopDetailRequest(
            appVersion = NautilusShop.nautilusAppInfo.appVersion,
            appLocale = NautilusShop.nautilusAppInfo.appLocale,
            osVersion = NautilusShop.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusShop.shopAccountAppId,
            cId = NautilusShop.cId,
            pId = NautilusShop.pId,
            shopId = shopId,
            clientShopCode = clientShopCode,
            currentLatitude = location?.latitude.toLocationString(),
            currentLongitude = location?.longitude.toLocationString()
        )
    ).let {
        // Maps the detail response field by field into the view model. A null image or link list stays
        // null rather than becoming empty. Each entry keeps its sortNo and is not re-sorted here.
        // The two shop coordinate fields are combined into one LatLng.
        ShopForView(
            shopId = it.shopId,
            shopType = it.shopType,
            shopName = it.shopName,
            openTime = it.openTime,
            holiday = it.holiday,
            publishStartDatetime = it.publishStartDatetime,
            publishEndDatetime = it.publishEndDatetime,
            averageBudget1 = it.averageBudget1,
            averageBudget2 = it.averageBudget2,
            averageBudgetDisplay = it.averageBudgetDisplay,
            shopAppeal = it.shopAppeal,
            copy = it.copy,
            address = it.address,
            tel = it.tel,
            businessId = it.businessId,
            businessName = it.businessName,
            shopLatLng = LatLng(it.shopLatitude.toDouble(), it.shopLongitude.toDouble()),
            shopImageList = it.shopImageList?.map { image ->
                ShopImageForView(image.imagePath, image.sortNo)
            },
            clientShopCode = it.clientShopCode,
            shopExternalLinkList = it.shopExternalLinkList?.map { link ->
                ShopExternalLinkForView(link.linkText, link.url, link.sortNo)
            },
            mobileAccess = it.mobileAccess,
            emergencyNotification = it.emergencyNotification,
            distance = it.distance,
            shopSearchTagIdList = it.shopSearchTagIdList,
            flagFavorite = it.flagFavorite
        )
    }
}
