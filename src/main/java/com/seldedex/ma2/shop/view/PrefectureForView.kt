package com.seldedex.ma2.shop.view

/**
 * 画面遷移用都道府県モデル
 */
data class PrefectureForView(
    val prefectureCode: Int? = null,
    val prefectureCodeString: String? = null,
    val prefectureName: String,
    var selected: Boolean = false
)
