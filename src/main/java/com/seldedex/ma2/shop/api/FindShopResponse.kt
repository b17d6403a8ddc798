package com.seldedex.ma2.shop.api

import com.squareup.moshi.Json

/**
 * 複数の店舗情報を取得APIのレスポンスパラメータ
 * @property date 日付時刻
 * @property pId ＰＩＤ
 * @property items 店舗リスト
 * */
data class FindShopResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "items") override val items: List<ShopApiCommonShopNormalResponse>?
) : ShopApiCommonShopListResponse
