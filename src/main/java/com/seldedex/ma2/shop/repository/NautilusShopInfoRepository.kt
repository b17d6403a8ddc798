package com.seldedex.ma2.shop.repository

/**
 * 店舗詳細情報の Repository
 */
internal interface NautilusShopInfoRepository {

}
