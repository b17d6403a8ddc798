package com.seldedex.ma2.coupon

/**
 * クーポンのカテゴリ情報
 *
 * @property categoryId カテゴリID
 * @property parentCategoryId 親カテゴリID
 * @property hierarchy 階層数
 * @property categoryName カテゴリ名
 * @property sortNumber 順
 * @property alias カテゴリ名の別名
 */
public data class CouponCategory(
    val categoryId: Int,
    val parentCategoryId: Int,
    internal val hierarchy: Int,
    val categoryName: String,
    val sortNumber: Int,
    val alias: String,
)
