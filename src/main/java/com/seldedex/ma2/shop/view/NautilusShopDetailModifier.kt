package com.seldedex.ma2.shop.view

import android.graphics.Typeface

/**
 * 店舗詳細の文字設定をするモデルデータ
 *
 * @property textSize テキストサイズの状態
 * @property textColor テキストカラーの状態
 */
data class NautilusShopDetailModifier(
    val textSize: Float? = null,
    val textColor: Int? = null,
    val typeface: Typeface? = null
)
