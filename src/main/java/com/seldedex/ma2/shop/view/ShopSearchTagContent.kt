package com.seldedex.ma2.shop.view

import androidx.compose.runtime.Composable

/**
 * 店舗絞り込み詳細画面の内容（都道府県・タグの各セクション）
 */
@Composable
internal fun ShopSearchTagContent(fragment: NautilusShopSearchTagFragment) {
    ShopSearchTagListContent(fragment)()
}
