package com.seldedex.ma2.ga

object GAMembershipCardConstant{
    const val SCREEN_NAME_COUPON_LIST_VALUE = "\u4f1a\u54e1\u8a3c - \u4f1a\u54e1\u8a3c\u30fb\u30af\u30fc\u30dd\u30f3"
    /**
     * Same name as in GAFavoriteConstant and GAOthersConstant but a different value.
     */
    const val TRANSITIONAL_LINE_VALUE       = "membership"
}
