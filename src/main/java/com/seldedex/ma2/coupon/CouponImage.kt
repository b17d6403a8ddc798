package com.seldedex.ma2.coupon

import android.net.Uri

/**
 * クーポンに付随する画像情報
 *
 * @property imageUrl 画像URL
 * @property aspectRatio 画像の縦横比
 * @property sortNumber 画像の表示順
 */
public data class CouponImage(
    val imageUrl: Uri,
    val aspectRatio: Double,
    val sortNumber: Int,
)
