package com.seldedex.ma2.shop

import android.location.Location
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.api.FindShopRequest
import com.seldedex.ma2.shop.api.ShopApiCommonShopNormalResponse
import com.seldedex.ma2.shop.api.ShopSort

/**
 * 店舗マスタ情報取得 suspend
 * @param offset 取得開始位置
 * @param limit 取得件数
 * @param latitude 緯度
 * @param longitude 経度
 * @param range 半径
 * @param resultLocation 検索後に表示する際に使用する位置情報
 * @param prefectureIdList 都道府県IDリスト
 * @param businessIdList 業態IDリスト
 * @param shopName 店舗名
 * @param municipalityIdList 市区町村IDリスト
 * @param shopSearchTagIdList 店舗検索タグID リスト
 * @param shopIdList 検索対象の店舗ID リスト
 * @param clientShopCodeList 外部参照用店舗コードリスト
 * @param sortList ソート<com.seldedex.ma2.shop.api.ShopSort>リスト
 * @return 取得した店舗マスタ情報ResponseBodyのshop.model.ShopApiCommonShopNormalResponse
 */
internal suspend fun findShopCore(
    offset: Int?,
    limit: Int?,
    latitude: String?,
    longitude: String?,
    range: Int?,
    resultLocation: Location?,
    prefectureIdList: List<Int>?,
    businessIdList: List<Int>?,
    shopName: String?,
    municipalityIdList: List<Int>?,
    shopSearchTagIdList: List<List<Int>>?,
    shopIdList: List<Int>?,
    clientShopCodeList: List<String>?,
    sortList: List<ShopSort>?
) : List<ShopApiCommonShopNormalResponse>? {

    // Checked before anything is read from NautilusShop or any request is sent.
    NautilusShop.checkModuleState()

    // Shadows the parameter. Only this location feeds currentLatitude and currentLongitude, while
    // the search-area latitude and longitude are sent as given. If both sources are null, those
    // two fields stay unset.
    val resultLocation = resultLocation ?: NautilusShop.getLatestLocation()

    // ResponseBodyのshop.model.ShopApiCommonShopNormalResponse
    // 2番目の引数はデフォルト値を使用するため、以降は名前付き引数で渡す
    val findShopResponse = NautilusShop.apiClient.findShop(
        FindShopRequest(
            NautilusShop.nautilusAppInfo.appVersion,
            appLocale = NautilusShop.nautilusAppInfo.appLocale,
            osVersion = NautilusShop.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusShop.shopAccountAppId,
            cId = NautilusShop.cId,
            pId = NautilusShop.pId,
            limit = limit,
            offset = offset,
            prefectureIdList = prefectureIdList,
            businessIdList = businessIdList,
            shopName = shopName,
            municipalityIdList = municipalityIdList,
            shopSearchTagIdList = shopSearchTagIdList,
            shopIdList = shopIdList,
            latitude = latitude,
            longitude = longitude,
            range = range,
            clientShopCodeList = clientShopCodeList,
            currentLatitude = resultLocation?.latitude?.toLocationString(),
            currentLongitude = resultLocation?.longitude?.toLocationString(),
            sortList = sortList
        )
    )

    // Returned as is; findShop turns a null result into an empty list.
    return findShopResponse.items
}
