/*
 * Screen-name strings for the coupon list, coupon detail and favorite coupon screens.
 */
package com.seldedex.ma2.ga

object GACouponConstant {
    const val SCREEN_NAME_COUPON_LIST_VALUE = "クーポン - クーポン一覧"
    const val SCREEN_NAME_COUPON_DETAIL_VALUE = "クーポン - クーポン詳細"
    const val SCREEN_NAME_FAVORITE_COUPON_VALUE = "クーポン - お気に入りクーポン"
}
