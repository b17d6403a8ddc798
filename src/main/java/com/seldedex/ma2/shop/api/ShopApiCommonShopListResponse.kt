package com.seldedex.ma2.shop.api

/**
 * 店舗系Api共通ShopListResponse
 *
 * @property date 日時
 * @property items 店舗リスト
 * @property pId POSITION ID(取得できなかった場合はnull)
 */
internal interface ShopApiCommonShopListResponse {
    val date: String
    /**
     * Each shop entry shares the field layout of ShopApiCommonShopNormalResponse.
     */
    val items: List<ShopApiCommonShopNormalResponse>?
    val pId: String?
}
