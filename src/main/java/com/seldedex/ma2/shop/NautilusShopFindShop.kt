package com.seldedex.ma2.shop

import android.location.Location
import com.seldedex.ma2.shop.api.ShopSort
import com.seldedex.ma2.shop.view.ShopForView

/**
 * 店舗マスタ情報取得 suspend
 * @param offset 取得開始位置
 * @param limit 取得件数
 * @param latitude 緯度
 * @param longitude 経度
 * @param range 半径
 * @param resultLocation 検索後に表示する際に使用する位置情報（null の場合、Nautilus内部で保持している位置情報を使用します）
 * @param prefectureIdList 都道府県IDリスト
 * @param businessIdList 業態IDリスト
 * @param shopName 店舗名
 * @param municipalityIdList 市区町村IDリスト
 * @param shopSearchTagIdList 店舗検索タグID リスト
 * @param shopIdList 検索対象の店舗ID リスト
 * @param clientShopCodeList 外部参照用店舗コードリスト
 * @param sortList ソート<com.seldedex.ma2.shop.api.ShopSort>リスト
 * @return 取得した店舗マスタ情報
 */
internal suspend fun findShop(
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
): List<ShopForView> {

    // findShopCore already calls checkModuleState and uses latestLocation when resultLocation is
    // null, so neither is repeated here.
    val findShopResponseList = NautilusShop.findShopCore(
        offset,
        limit,
        latitude,
        longitude,
        range,
        resultLocation,
        prefectureIdList,
        businessIdList,
        shopName,
        municipalityIdList,
        shopSearchTagIdList,
        shopIdList,
        clientShopCodeList,
        sortList,
    )

    // A null response yields an empty list, and any entry convertForViewOrNull cannot convert is
    // dropped, so the result may be shorter than limit.
    return findShopResponseList?.let { shopApiShopListResponse ->
        shopApiShopListResponse.mapNotNull { response ->
            // Shop のクラスを ShopForView に変換する
            NautilusShop.convertForViewOrNull(response)
        }
    } ?: emptyList()
}
