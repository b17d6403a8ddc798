package com.seldedex.ma2.content

import android.net.Uri

/**
 * サムネイル画像情報.
 *
 * @param imageUrl サムネイル画像のURL.
 * @param aspectRatio サムネイル画像のアスペクト比.
 * @param sortNumber サムネイル画像の表示順番号.
 */
data class ContentImage(
    val imageUrl: Uri,
    val aspectRatio: Double,
    val sortNumber: Int
)
