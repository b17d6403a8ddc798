/*
 * Builds ShopSearchTagListContent from the fragment and invokes the result at once, so every
 * setContent call redraws the prefecture and tag sections.
 */
package com.seldedex.ma2.shop.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable

/**
 * 店舗絞り込み詳細画面の内容（都道府県・タグの各セクション）
 *
 * The fragment calls setContent again with itself whenever its plain tag list or the chosen area
 * changes; not skippable, so each call redraws them although the argument is the same instance.
 */
@NonSkippableComposable
@Composable
internal fun ShopSearchTagContent(fragment: NautilusShopSearchTagFragment) {
    ShopSearchTagListContent(fragment)()
}
