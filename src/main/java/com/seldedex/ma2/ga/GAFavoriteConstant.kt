package com.seldedex.ma2.ga

object GAFavoriteConstant{
    const val SCREEN_NAME_FAVORITE_PRODUCTS_VALUE = "\u304a\u6c17\u306b\u5165\u308a - \u5546\u54c1"
    const val SCREEN_NAME_FAVORITE_STORE_VALUE    = "\u304a\u6c17\u306b\u5165\u308a - \u5e97\u8217"
    /**
     * Other objects define TRANSITIONAL_LINE_VALUE too; qualify it by object.
     */
    const val TRANSITIONAL_LINE_VALUE             = "bookmark"
}
