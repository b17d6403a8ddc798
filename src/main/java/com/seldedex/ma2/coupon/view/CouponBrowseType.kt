package com.seldedex.ma2.coupon.view

/** クーポンブラウズタイプ。 */
enum class CouponBrowseType(val typeValue: Int) {
    /** 閲覧タイプ 詳細画面表示 */
    DETAIL(1),

    /** 閲覧タイプ 詳細画面のURLタップ */
    TAP_URL(2),
}
