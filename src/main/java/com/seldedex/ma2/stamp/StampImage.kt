package com.seldedex.ma2.stamp

import android.net.Uri

/**
 * 画像を含むスタンプカードのイベントデータに含まれる画像に関する情報
 *
 * @param imageUrl 画像ファイルのURL
 * @param aspectRatio 画像サイズのアスペクト比
 * @param position 複数の画像がある場合の表示順
 * @param imageType 画像の用途
 */
data class StampImage(
    val imageUrl: Uri?,
    val aspectRatio: Double?,
    val position: Int?,
    val imageType: StampImageType?
)
