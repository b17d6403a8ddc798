package com.seldedex.ma2.shop.view

/**
 * アプリ側にNautilusショップ詳細の文字を設定する対象領域の enumクラス
 */
enum class NautilusShopDetailModifierTarget {
    // タイトル
    TITLE,

    // 本文など
    TEXT
}
