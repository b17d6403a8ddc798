package com.seldedex.ma2.stamp

import android.net.Uri

/**
 * 景品に含まれる画像に関する情報
 *
 * @param imageUrl  画像ファイルのURL
 * @param aspectRatio 画像サイズのアスペクト比
 * @param sortNumber 画像の表示順
 */
data class StampPrizeImage(
    val imageUrl: Uri?,
    val aspectRatio: Double?,
    val sortNumber: Int?
)
