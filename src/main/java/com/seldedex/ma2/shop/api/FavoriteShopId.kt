package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * お気に入り店舗id.
 *
 * @param shopId 店舗id
 * @param shopType 店舗タイプ
 * @param clientShopCode クライアント店舗コード
 * @return [FavoriteShopId]
 * @throws なし
 * ## 例外ケース
 * - なし
 */
data class FavoriteShopId(
  @Json(name = "shop_id") val shopId: Int?,
  @Json(name = "shop_type") val shopType: String?,
  @Json(name = "client_shop_cd") val clientShopCode: String?
)
